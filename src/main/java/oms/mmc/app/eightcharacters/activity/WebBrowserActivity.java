/*
 * Extends the library web browser screen so it can host a BaziFragment, optionally request ads,
 * and swap the top-bar layout through an intent extra. Both static launchers ignore an empty URL
 * and put the WebIntentParams under one extra key. If the launch throws, they log it and open the
 * URL in an external browser instead.
 */
package oms.mmc.app.eightcharacters.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import result.ActivityResultHelper;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.fragment.BaziFragment;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;

public class WebBrowserActivity extends oms.mmc.app.WebBrowserActivity {

    /**
     * @param context Context
     * @param params  跳转参数
     */
    public static void start(Context context, WebIntentParams params) {
        // TextUtils.isEmpty is true for null as well as for "", so either kind of URL makes this a
        // no-op.
        if (!TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(context, WebBrowserActivity.class);
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws on Android, so such callers get the flag.
            if (!(context instanceof Activity)) {
                // 非activity 都以 FLAG_ACTIVITY_NEW_TASK 参数启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // showFragment later receives these params and hands them to BaziFragment.
            intent.putExtra("com_velviria_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                DebugFlags.logError(
                        "是否忘记在manifest里声明 <activity name=\"WebBrowserActivity\" />", e);
                AppIntentUtils.openInBrowser(context, params.getUrl());
            }
        }
    }

    /**
     * @param fragmentActivity FragmentActivity
     * @param params           参数
     * @param callback         回调
     */
    public static void startForResult(
            FragmentActivity fragmentActivity,
            WebIntentParams params,
            Function2<Integer, Intent, Unit> callback) {
        if (!TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(fragmentActivity, WebBrowserActivity.class);
            if (!(fragmentActivity instanceof Activity)) {
                // 非activity 都以 FLAG_ACTIVITY_NEW_TASK 参数启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("com_velviria_web_intent_params", params);
            try {
                // The result reaches the caller's two-argument callback through
                // ActivityResultHelper rather than through onActivityResult.
                ActivityResultHelper.startForResult(fragmentActivity, intent, callback);
            } catch (Exception e) {
                DebugFlags.logError(
                        "是否忘记在manifest里声明 <activity name=\"WebBrowserActivity\" />", e);
                AppIntentUtils.openInBrowser(fragmentActivity, params.getUrl());
            }
        }
    }

    @Override
    protected void showFragment(WebIntentParams params) {
        // Assigns the base class's fragment field, then places the fragment in the frame
        // container.
        fragment = BaziFragment.newInstance(params);
        replaceFragmentNo(R.id.com_velviria_frame_container, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are requested only when the launching intent sets "isshowad" to true; if the extra
        // is missing it defaults to false.
        requestAds(getIntent().getBooleanExtra("isshowad", false));
    }

    @Override
    protected void setupTopBarView(MMCTopBarView topbarview) {
        // -1 means no layout id was supplied, and the top bar is then left as it is.
        int layoutId = getIntent().getIntExtra("topbarview_layout", -1);
        if (layoutId != -1) {
            topbarview.setLayout(layoutId);
        }
    }
}

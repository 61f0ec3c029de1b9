/*
 * Opens a web page inside a WebBrowserFragment hosted by a framed activity. The static start
 * helpers pack the URL, title and app spell into WebIntentParams and skip empty URLs. If the
 * activity cannot be started, they hand the URL to an external browser. onCreate reads the parcel
 * back and finishes when anything is missing; otherwise it hides the ads and bottom bar and shows
 * the fragment. Back presses, activity results and the refresh button are passed to the fragment,
 * and getTargetClass picks the payment activity from the pay version in the params.
 */
package oms.mmc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvavan.pay.PayActivity;

import tracking.TrackedFragment;

import oms.mmc.R;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;
import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.web.ClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;

/**
 * 网页，浏览器
 *
 */
public class WebBrowserActivity extends BaseMMCFragmentActivity implements ClassProvider {
    /**
     * Starts with an empty app spell and no title.
     */
    @Deprecated
    public static void startWebBrowser(Context context, String url) {
        startWebBrowserWithTitle(context, url, "");
    }

    /**
     * 启动固定的activity
     */
    public static void startWebBrowserWithTitle(Context context, String url, String appSpell) {
        // The title is left null, so setupTopTitle leaves the top bar's text unchanged.
        startWebBrowserWithParams(context, url, appSpell, null);
    }

    public static void startWebBrowserWithParams(Context context,
                                                 String url,
                                                 String appSpell,
                                                 String title) {
        WebIntentParams extras = new WebIntentParams();
        extras.setUrl(url);
        extras.setTitle(title);
        extras.setAppSpell(appSpell);

        start(context, extras);
    }

    public static void start(Context context, WebIntentParams extras) {
        // A null or empty URL returns silently, without starting anything.
        if (TextUtils.isEmpty(extras.getUrl())) {
            return;
        }
        Intent mIntent = new Intent(context, WebBrowserActivity.class);
        // Starting from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // onCreate reads the params back under this same key, so both sides must change together.
        mIntent.putExtra("com_velviria_web_intent_params", extras);
        try {
            context.startActivity(mIntent);
        } catch (Exception e) {
            DebugFlags.logError("是否忘记在manifest里声明" +
                    " <activity name=\"oms.mmc.app.WebBrowserActivity\" />", e);
            AppIntentUtils.openInBrowser(context, extras.getUrl());
        }
    }

    /**
     * Receives the params' title in onCreate and is shown by setupTopTitle.
     */
    protected String url;
    /**
     * Pay version from the params: 1 selects MMCPayActivity in getTargetClass, and any other value
     * selects PayActivity.
     */
    protected int payMode;
    protected WebBrowserFragment fragment;

    /**
     * 得到该activity对应的支付
     */

    private Class getPayActivityClass() {
        return PayActivity.class;
    }

    protected void showFragment(WebIntentParams param) {
        fragment = WebBrowserFragment.newInstance(param);
        // The fragment goes into com_velviria_frame_container, which comes from the layout set in
        // onCreate, so this must run after setContentView.
        replaceFragmentNo(R.id.com_velviria_frame_container, fragment);
    }

    @Override
    public Class<?> getTargetClass() {
        if (payMode == 1) {
            return MMCPayActivity.class;
        } else {
            return getPayActivityClass();
        }
    }

    protected boolean isFragRight() {
        // Guards all forwarding to the fragment: false until showFragment has run, or when the
        // fragment is not a TrackedFragment.
        return fragment != null && fragment instanceof TrackedFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFragRight()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 点击后退按钮
     */
    @Override
    public void onBackPressed() {
        if (isFragRight()) {
            // A true return from the fragment means it handled the press and the activity stays
            // open; otherwise the default back handling runs.
            if (fragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // A missing intent, params parcel or URL each finishes the activity before any layout is
        // set.
        if (mIntent == null) {
            finish();
            return;
        }
        Parcelable mParcela = mIntent.getParcelableExtra("com_velviria_web_intent_params");

        if (mParcela == null) {
            finish();
            return;
        }

        WebIntentParams mParam = (WebIntentParams) mParcela;
        if (TextUtils.isEmpty(mParam.getUrl())) {
            getActivity().finish();
            return;
        }

        // Set before setContentView because setupTopTitle, which runs inside setContentView, reads
        // this field to show the title.
        this.url = mParam.getTitle();

        this.payMode = mParam.getPayVersion();
        setContentView(R.layout.com_velviria_frame_layout);
        requestAds(false);
        requestBottomView(false);
        showFragment(mParam);
    }

    @Override
    protected void setupTopBarView(MMCTopBarView topBarView) {
        // 根据Intent设置topbarView布局文件
        int layout = getIntent().getIntExtra("topbarview_layout", -1);
        // -1 is the default meaning no custom layout was passed, so the bar keeps its own layout.
        if (layout != -1) {
            topBarView.setLayout(layout);
        }
    }

    @Override
    protected void setupTopLeftBottom(Button btLeftBottom) {
        // The left button closes the activity rather than going back in the web page.
        btLeftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setupTopRightBottom(Button btRighttBottom) {
        // The refresh button reloads the fragment's page, but it is hidden at the end of this
        // setup; something must make it visible before it can be used.
        btRighttBottom.setText(R.string.oms_mmc_web_refresh_text);
        btRighttBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFragRight()) {
                    fragment.reloadUrl();
                }
            }
        });
        // 默认是隐藏起来的啊。
        btRighttBottom.setVisibility(View.GONE);
    }

    @Override
    protected void setupTopTitle(TextView tvTopTitle) {
        if (!TextUtils.isEmpty(url)) {
            tvTopTitle.setText(url);
        }
    }

    /**
     * TAG takes MMCPayActivity's simple name, not this class's.
     */
    public static final String TAG = MMCPayActivity.class.getSimpleName();

}

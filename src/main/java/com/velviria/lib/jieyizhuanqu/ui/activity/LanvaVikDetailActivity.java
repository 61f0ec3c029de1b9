package com.velviria.lib.jieyizhuanqu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvavan.pay.PayActivity;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikWebIntentParams;

import oms.mmc.R;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.web.ClassProvider;
import oms.mmc.web.WebIntentParams;
import web.LanvaVikWebFragment;

/**
 * Hosts a JieYi (LanvaVik) web page: hands it the results of the screens it starts (its pay
 * screen, file chooser) and the back key; its pay screen follows the page's pay version.
 */
public class LanvaVikDetailActivity extends BaseMMCFragmentActivity implements ClassProvider {
    private LanvaVikWebFragment fragment;
    private LanvaVikWebIntentParams params;

    /** Opens the page at url for the app appSpell, with or without the page's own header. */
    public static void launch(Context context, String url, String appSpell, boolean needHead) {
        LanvaVikWebIntentParams params = new LanvaVikWebIntentParams();
        params.setUrl(url);
        params.setAppSpell(appSpell);
        params.setNeedHead(needHead);
        Intent intent = new Intent(context, LanvaVikDetailActivity.class).putExtra("lanvavik_web_intent_params", params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
        params = getIntent().getParcelableExtra("lanvavik_web_intent_params");
        fragment = LanvaVikWebFragment.newInstance(params);
        replaceFragmentNo(R.id.com_velviria_frame_container, fragment);
    }

    @Override
    public Class<?> getTargetClass() {
        return params != null && params.getPayVersion() == WebIntentParams.PAY_VERSION_V1 ? MMCPayActivity.class : PayActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

/*
 * Entry screen that takes the intent the WeChat SDK sends back, lets the SDK parse it and call
 * onResp, then passes the outcome to the pay callback held in WXPayCallBackInstance and closes.
 */
package com.talvavan.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import oms.mmc.pay.wxpay.OnWXPayEntryaCallBack;
import oms.mmc.pay.wxpay.WXPayCallBackInstance;
import oms.mmc.pay.wxpay.WXPayHelper;
import oms.mmc.pay.wxpay.WxUtil;

/**
 * The screen WeChat returns to after a payment: it hands the result to the waiting payment.
 */
public class WXPayActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // With the screen still alive, a later result arrives here rather than in onCreate, so it
        // runs through the same handling.
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When handleIntent returns false the intent was not handled, so the screen closes at once
        // rather than wait for onResp.
        if (!WXPayHelper.getWxApi(this, WxUtil.getWXAppId(this)).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        OnWXPayEntryaCallBack callBack = WXPayCallBackInstance.get().getCallBack();
        // With no callback registered the result is dropped, but finish below still closes the
        // screen.
        if (callBack != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callBack.onPaySuccessed(null);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callBack.onPayCancel(null);
            } else {
                callBack.onPayFailture(null, resp.errStr);
            }
        }
        finish();
    }
}

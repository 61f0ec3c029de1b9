package com.velviria.huangli.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velviria.huangli.HuangLiModuleManager;
import com.velviria.huangli.PayHandler;
import com.velviria.huangli.R;

import callback.ActivityCallback;

/**
 * Offers the zeri service for sale. The purchase runs through the pay service that the main
 * screen registers; once it is paid, the choose-a-day page opens.
 */
public class HuangliBuyActivity extends AlcBaseActivity implements ActivityCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideBaseLayout = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alc_activity_zeri_buy);
        setTitleRes(R.string.huangli_buy_title);
        findViewById(R.id.alc_zeri_buy).setOnClickListener(v -> {
            PayHandler service = HuangLiModuleManager.Companion.getInstance().getService();
            if (service != null) {
                service.payFengshuiZeri(this, null, this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayHandler service = HuangLiModuleManager.Companion.getInstance().getService();
        if (service != null) {
            service.onActivityResult2(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPaySuccess(String orderId) {
        // The server's pay records refresh the stored flag for the next visit.
        HuangLiModuleManager.Companion.getInstance().fetchZeriPaidStatus(this);
        startActivity(new Intent(this, ZeRiMainActivity.class));
        finish();
    }
}

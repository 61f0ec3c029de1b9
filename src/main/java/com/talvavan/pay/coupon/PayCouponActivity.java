/*
 * Shows the coupon screen by placing a CouponFragment into pay_main_activity's container and
 * handing it the launching intent's extras as arguments. The top bar's left button goes back and
 * its right button is hidden.
 */
package com.talvavan.pay.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvavan.pay.R;

import coupon.CouponFragment;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.widget.MMCTopBarView;

public class PayCouponActivity extends BaseFragmentActivity {
    protected MMCTopBarView topBar;

    protected CouponFragment couponFragment;

    private void initTopBar() {
        topBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.getTopTextView().setText(R.string.pay_activity_coupon_title);

        topBar.getRightButton().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main_activity);
        topBar = findViewById(R.id.pay_top_bar);
        // topBar must be looked up before initTopBar runs, because initTopBar dereferences it.
        initTopBar();
        Bundle bundle = getIntent().getExtras();
        // If the intent carries no extras, the bundle is null and the fragment is created without
        // arguments.
        couponFragment = (CouponFragment) Fragment.instantiate(getActivity(), CouponFragment.class.getName(), bundle);
        replaceFragmentNo(R.id.pay_container, couponFragment);
    }
}

package oms.mmc.pay.prize;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import coupon.CouponFragment;

/**
 * The legacy pay screen's coupon (prize) picker: the user's coupons for the payment's product
 * (CouponFragment); the one tapped goes back to the pay screen.
 */
public class MMCPrizeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    Fragment.instantiate(this, CouponFragment.class.getName(), getIntent().getExtras())).commit();
        }
    }
}

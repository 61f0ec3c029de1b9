/*
 * Builds the pay screen around a top bar whose left button goes back and whose right button is
 * hidden. It then places a GmPayFragment carrying all of the launching intent's extras into the
 * container.
 */
package com.talvavan.pay;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import oms.mmc.widget.MMCTopBarView;
import pay.gm.GmPayFragment;

/**
 * The pay screen: shows GmPayFragment with the intent's pay params; the fragment sets the result.
 */
public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main_activity);
        MMCTopBarView topBar = findViewById(R.id.pay_top_bar);
        topBar.getLeftButton().setOnClickListener(v -> onBackPressed());
        topBar.getTopTextView().setText(R.string.pay_gm_pay_title);
        topBar.getRightButton().setVisibility(View.GONE);
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the existing one, and adding another would show two.
        if (savedInstanceState == null) {
            GmPayFragment fragment = new GmPayFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.pay_container, fragment).commit();
        }
    }
}

package oms.mmc.pay;

import android.content.Intent;
import android.os.Bundle;

import oms.mmc.R;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;

/**
 * Host of the legacy pay screen (MMCPayFragment), the web pages' pay target for pay version 1: it
 * hands the fragment its intent, and forwards its return to the screen (the WeChat check), the
 * back key (the result), the pay SDKs' results, permission answers and the saved params.
 */
public class MMCPayActivity extends BaseMMCFragmentActivity {
    private MMCPayFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
        fragment = MMCPayFragment.newInstance(getIntent());
        replaceFragmentNo(R.id.com_velviria_frame_container, fragment);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fragment.onRestart();
    }

    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fragment.onRestoreInstanceState(savedInstanceState);
    }
}

package com.velviria.huangli;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.pay.model.RecordModel;

import callback.ActivityCallback;

/**
 * An implementation starts the zeri payment with payFengshuiZeri and is handed activity results
 * through onActivityResult2.
 */
public interface PayHandler {

    void payFengshuiZeri(FragmentActivity activity, RecordModel recordModel, ActivityCallback callback);

    void onActivityResult2(int requestCode, int resultCode, Intent data);
}

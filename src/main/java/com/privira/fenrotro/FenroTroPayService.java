package com.privira.fenrotro;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.pay.model.RecordModel;

import callback.ActivityCallback;

/**
 * Pays for a relationship chart (the app's pay helper) and is handed the pay screen's results.
 */
public interface FenroTroPayService {

    void pay(FragmentActivity activity, RecordModel record, ActivityCallback callback);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}

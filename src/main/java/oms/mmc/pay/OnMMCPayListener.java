/*
 * Joins the general payment callbacks with the Google Play ones, and adds hooks for the steps
 * around querying, downloading, billing, applying and unsubscribing, so one object can follow a
 * payment through any pay channel.
 */
package oms.mmc.pay;

import java.util.HashMap;

import oms.mmc.pay.gmpay.OnGmpayListener;

/**
 * The listener the pay controller hands to every pay channel.
 */
public interface OnMMCPayListener extends OnPayLinstener, OnGmpayListener {

    void onBeforeDownload();

    void onQueryFinish(String initResult, HashMap<String, Object> query);

    void onInitFinish(String result);

    void onAfterDownload();

    void onBillingFinish(String status, HashMap<String, Object> billingResult);

    void onBeforeApply();

    void onAfterApply();

    void onUnsubscribeFinish(String status);
}

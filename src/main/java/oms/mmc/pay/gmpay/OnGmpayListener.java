package oms.mmc.pay.gmpay;

/**
 * How the Google Play payment reports its end.
 */
public interface OnGmpayListener {

    void onGMPaySuccessed(String developerPayload, int platformId, String orderStatus, String orderId);

    void onPayFailture(String result, String message);

    void onPayCancel(String result);
}

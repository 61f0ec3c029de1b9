package gm;

/** Told by the Google Play helper when its request is answered. */
public interface PurchasesCallback {
    void onResult(java.util.List<com.android.billingclient.api.Purchase> purchases);
}

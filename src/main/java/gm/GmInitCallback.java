package gm;

/** Told by the Google Play helper when its request is answered. */
public interface GmInitCallback {
    void onConnectFail();
    void onConnectSuccess();
}

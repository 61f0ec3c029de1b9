/*
 * Callback marking an operation's start and finish, and errors with a code.
 */
package app.fenrotro.bridge;

public interface StatusCallback {
    void onStart();
    void onFinish();
    void onError(String code, String message);
}

/*
 * Callback reporting an operation's success, or failure with a message.
 */
package app.fenrotro.bridge;

public interface ResultListener {
    void onSuccess();
    void onError(String message);
}

/*
 * Callback delivering a string result on success, or an error message otherwise.
 */
package app.fenrotro.bridge;

public interface StringResultListener {
    void onSuccess(String result);
    void onError(String message);
}

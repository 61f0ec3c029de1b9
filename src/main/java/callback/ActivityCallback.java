package callback;

/**
 * What a screen hears back from the pay helper and the modules: pay results, a refresh and a
 * dismissal. Each screen overrides the ones it handles.
 */
public interface ActivityCallback {

    default void onRefresh() {
    }

    default void onFinishCallback() {
    }

    default void onMessage(String message) {
    }

    default void onDismiss() {
    }

    default void onPayStart() {
    }

    default void onPaySuccess(String orderId) {
    }

    default void onPayFailed() {
    }

    default void onPayCancel() {
    }
}

/*
 * Reports a payment's success, failure or cancellation by order id.
 */
package pay;

public interface PayCallback {
    void onPaySuccessed(String orderId);
    void onPayFailture(String orderId, String msg);
    void onPayCancel(String orderId);
}

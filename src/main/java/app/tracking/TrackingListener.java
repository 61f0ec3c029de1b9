/*
 * Callback that receives one event object of any type.
 */
package app.tracking;

public interface TrackingListener {
    void onEvent(Object data);
}

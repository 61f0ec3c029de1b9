/*
 * Callback for a typed movement with x/y deltas, or a cancel.
 */
package app.listener;

public interface GestureListener {

    public void onMove(int type, float dx, float dy);

    public void onCancel();

}

/*
 * Callback interface with one no-argument onDismiss notification.
 */
package app.listener;

public interface DismissListener {

    public void onDismiss();

}

/*
 * Builds the legacy pay screen's dialogs on the activity it was given. The waiting dialog is
 * returned to the caller, who dismisses it later. The failure dialog is kept in a field so it can
 * be dismissed from outside, and only the most recent one shown is tracked.
 */
package oms.mmc.pay.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import oms.mmc.R;

/**
 * The legacy pay screen's dialogs: waiting, retry of the product info, the permission hint and the
 * failed payment.
 */
public class PayDialogManager {
    private final Activity activity;
    private AlertDialog failureDialog;

    public interface OnClickListener {
        void onClick();
    }

    public PayDialogManager(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog showWaitingDialog(int messageId) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageId));
        // Not cancelable, so it stays up until dismissWaitingDialog is called with it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing for null or for a dialog that is already closed.
     */
    public void dismissWaitingDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Retry runs the caller's action and cancel finishes the whole activity. Because the dialog is
     * not cancelable, those two buttons are the only ways to leave it.
     */
    public void showRetryAddOrderDialog(OnClickListener retry) {
        new AlertDialog.Builder(activity).setMessage(R.string.com_velviria_pay_retry_message)
                .setPositiveButton(R.string.com_velviria_pay_retry, (d, w) -> retry.onClick())
                .setNegativeButton(android.R.string.cancel, (d, w) -> activity.finish())
                .setCancelable(false).show();
    }

    public void reqPermissionDialog() {
        new AlertDialog.Builder(activity).setMessage(R.string.com_velviria_pay_permission_tip)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showFailureDialog() {
        failureDialog = new AlertDialog.Builder(activity).setMessage(R.string.com_velviria_pay_fail)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void dismissFailureDialog() {
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
    }
}

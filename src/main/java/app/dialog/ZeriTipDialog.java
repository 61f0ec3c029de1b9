/*
 * An alert dialog with a title, the tip text and a single OK button.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.velviria.huangli.R;

/** Explains how the choose-a-day page picks its dates. */
public class ZeriTipDialog extends AlertDialog {

    public ZeriTipDialog(Activity activity) {
        super(activity);
        setTitle(R.string.huangli_zeri_tip_title);
        setMessage(activity.getString(R.string.huangli_zeri_tip));
        // With a null listener, OK does nothing beyond the alert dialog's own dismiss on button
        // click.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
    }
}

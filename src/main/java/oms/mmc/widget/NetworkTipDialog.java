/*
 * Builds its content in code: a centered, padded text view on white showing the no-network
 * message, and a tap on it dismisses the dialog.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import oms.mmc.R;

/** Tells the user that there is no network; a tap closes it. */
public class NetworkTipDialog extends Dialog {

    public NetworkTipDialog(Context context, int theme) {
        super(context, theme);
        TextView tip = new TextView(context);
        tip.setText(R.string.com_velviria_pay_no_network);
        tip.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp, so the margin looks smaller on denser screens.
        tip.setPadding(48, 48, 48, 48);
        tip.setBackgroundColor(0xFFFFFFFF);
        tip.setTextColor(0xFF333333);
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
    }
}

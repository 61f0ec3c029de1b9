/*
 * Builds a confirmation dialog from pay_dialog_sure_false with selectable message text, a close
 * icon, and sure and cancel buttons. The constructor inflates and wires the views, so the setters
 * work right after construction. This class dismisses the dialog only through the close icon, and
 * sure and cancel do nothing until callers attach listeners.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.app.eightcharacters.dialog.BaseDialog;

public class PayConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView sureView;
    private TextView cancelView;
    private TextView contentView;
    private ImageView closeView;

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.pay_dialog_sure_false, null);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);

        sureView = rootView.findViewById(R.id.tv_sure);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        contentView = rootView.findViewById(R.id.tv_content);
        contentView.setTextIsSelectable(true);

        setContentView(rootView);

        // Back presses and outside taps do not close it, which leaves the close icon and any
        // attached listeners as the ways out.
        setCancelable(false);
        adjustWindowSize();
    }

    private void adjustWindowSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window wraps its content in both dimensions instead of using the theme's default
            // size; nothing changes if no window exists.
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setContent(int resID) {
        contentView.setText(resID);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }

    public PayConfirmDialog(Activity context) {
        super(context);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        }

    }
}

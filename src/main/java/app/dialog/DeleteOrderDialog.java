/*
 * A fixed-size, untitled confirmation dialog with a delete and a cancel button, both of which
 * report to the OrderRecordAdapter passed in. The constructor inflates the layout, then sizes and
 * centres the window, then wires the buttons. The adapter decides what each click does.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velviria.lib.jieyizhuanqu.R;

import oms.mmc.util.AppIntentUtils;

import order.OrderRecordAdapter;

public class DeleteOrderDialog extends Dialog implements View.OnClickListener {
    private Button deleteButton, cancelButton;
    private View contentView;
    private OrderRecordAdapter listener;


    public DeleteOrderDialog(Context context, OrderRecordAdapter listener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.lanvavik_deleteorder_dialog_layout, null);
        // Android requires requestWindowFeature to run before setContentView, which is why the
        // title bar is removed first.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(mView);
        // initButtons looks its buttons up through contentView, so contentView must be assigned
        // before initButtons runs.
        contentView = mView;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is 300 by 200 dp, converted to pixels for this device, and centred. The
        // transparent decor background lets the layout's own background show at the corners.
        wl.width = AppIntentUtils.dipToPx(context, 300F);
        wl.height = AppIntentUtils.dipToPx(context, 200F);
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setCancelable(false);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        initButtons();
        this.listener = listener;
    }

    private void initButtons() {
        cancelButton = contentView.findViewById(R.id.btn_Cancel);
        deleteButton = contentView.findViewById(R.id.btn_Delete);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Because setCancelable(false) was called, the base onBackPressed does not cancel, so the
        // dialog is closed explicitly with dismiss.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both buttons forward here, so the adapter must tell them apart by view id. Nothing here
        // dismisses the dialog after a click.
        listener.onClick(v);
    }

}

/*
 * Full-screen tip dialog that the close icon dismisses.
 */
package oms.mmc.app.eightcharacters.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import oms.mmc.app.eightcharacters.R;

public class LishiTipDialog extends BaseDialog {

    public LishiTipDialog(Context context) {
        super(context);
        setContentView(R.layout.bazi_dialog_lishi_tip);
        fitWindowToScreen();

        ImageView imgCancel = (ImageView) findViewById(R.id.baZiShiLiDialogCloseButton);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

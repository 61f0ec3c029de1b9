/*
 * Confirmation dialog for deleting a person. It shows a name and cannot be closed by an outside
 * touch or the back key. OK runs the registered listener and then closes; Cancel only closes.
 */
package oms.mmc.app.eightcharacters.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import oms.mmc.app.eightcharacters.R;

public class DeletePersonDialog extends BaseDialog {
    private TextView nameView;

    public DeletePersonDialog(Context context) {
        super(context);
        setContentView(R.layout.bazi_dialog_delete_person);
        fitWindowToScreen();
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        nameView = (TextView) findViewById(R.id.baZiUserInfoDelName);

        TextView btnOK = (TextView) findViewById(R.id.baZiUserInfoDelButtonOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss sits inside the null check, so with no listener set OK does nothing and
                // the dialog stays open; set the listener before showing.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        TextView btnCancel = (TextView) findViewById(R.id.baZiUserInfoDelButtonCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * nameView is bound in the constructor, so this can be called any time after construction.
     */
    public void setNameText(String name) {
        nameView.setText(name);
    }

    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}

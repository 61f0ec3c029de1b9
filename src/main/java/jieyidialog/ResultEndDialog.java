package jieyidialog;

import android.app.Activity;
import android.app.AlertDialog;

import oms.mmc.app.eightcharacters.R;

/**
 * Shown once the reader reaches the end of a Q&A answer.
 */
public class ResultEndDialog {
    private final AlertDialog dialog;

    public ResultEndDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.lanvavik_result_end)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public void show() {
        dialog.show();
    }
}

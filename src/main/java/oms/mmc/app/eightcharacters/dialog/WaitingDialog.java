/*
 * Non-cancelable full-screen dialog that plays a frame animation on an hourglass image from
 * creation until dismissed.
 */
package oms.mmc.app.eightcharacters.dialog;

import android.content.Context;
import android.widget.ImageView;

import animation.FrameAnimator;

import oms.mmc.app.eightcharacters.R;

public class WaitingDialog extends BaseDialog {
    private final ImageView hourglassView;
    FrameAnimator.Playback loadingAnim;

    public WaitingDialog(Context context) {
        super(context);
        setContentView(R.layout.bazi_dialog_watting);
        hourglassView = (ImageView) findViewById(R.id.bazi_hourglass_img);

        // Frames come from the loading_anim resource array, and the animation starts as soon as
        // the dialog is built, even before show.
        loadingAnim = FrameAnimator.create(R.array.loading_anim, 20).into(hourglassView);
        fitWindowToScreen();
        loadingAnim.start();
        // An outside touch or the back key cannot close it, so only code calling dismiss ends the
        // wait.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Stops the animation as well, so it does not keep running after the window closes.
        super.dismiss();
        loadingAnim.stop();
    }

}

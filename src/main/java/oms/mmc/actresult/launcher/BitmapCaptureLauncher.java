/*
 * Launches a camera capture through the AndroidX TakePicturePreview contract and delivers the
 * resulting Bitmap to a callback. The contract's input type is Void, so launching needs only the
 * callback.
 */
package oms.mmc.actresult.launcher;

import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;

public final class BitmapCaptureLauncher extends BaseResultLauncher<Void, Bitmap> {

    /** Takes a picture and hands back its preview bitmap. */
    public BitmapCaptureLauncher(ActivityResultCaller caller) {
        super(caller, new ActivityResultContracts.TakePicturePreview());
    }

    /**
     * Static form that forwards to the instance launch; the instance must already be built from a
     * caller.
     */
    public static final void launch(BitmapCaptureLauncher bitmapCaptureLauncher, ActivityResultCallback<Bitmap> callback) {
        bitmapCaptureLauncher.launch(callback);
    }
}

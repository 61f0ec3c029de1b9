package oms.mmc.actresult.launcher;

import android.graphics.Bitmap;

/**
 * Launcher that needs no input and yields a Bitmap result.
 */
public final class BitmapCaptureLauncher extends BaseLauncher<Void, Bitmap> {
    public static final void launch(BitmapCaptureLauncher bitmapCaptureLauncher, androidx.activity.result.a_2 callback) {
        throw null;
    }
}

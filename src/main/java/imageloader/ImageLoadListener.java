package imageloader;

import android.graphics.Bitmap;

/** Result of ImageLoader.loadBitmap, on the main thread. */
public interface ImageLoadListener {
    void onLoadFailed();

    void onLoadSuccess(Bitmap bitmap);
}

package imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads images from the network through OkHttp and hands them to the main thread. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(Activity activity, String url, ImageLoadListener listener) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception ignored) {
                // not a loadable address (e.g. a data: url): reported as a failure
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                if (result == null) {
                    listener.onLoadFailed();
                } else {
                    listener.onLoadSuccess(result);
                }
            });
        });
    }

    /** Shows the image at url in view once loaded; the view keeps what it shows on failure. */
    public void displayImage(Activity activity, String url, ImageView view) {
        displayImage(activity, url, view, 0);
    }

    /** Shows placeholder (a drawable id, 0 for none) until the image at url is loaded. */
    public void displayImage(Activity activity, String url, ImageView view, int placeholder) {
        if (placeholder != 0) view.setImageResource(placeholder);
        if (url == null || url.isEmpty()) return;
        loadBitmap(activity, url, new ImageLoadListener() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    /** Shows an image given by its url or as a drawable id. */
    public void load(Activity activity, Object image, ImageView view) {
        if (view == null) return;
        if (image instanceof Integer) view.setImageResource((Integer) image);
        else if (image instanceof String) displayImage(activity, (String) image, view, 0);
    }

    public void loadImage(Activity activity, String url, ImageView view, int placeholder) {
        displayImage(activity, url, view, placeholder);
    }

    /** A vector image can't be drawn here: any image goes into view (svgContainer stays empty). */
    public void loadImageOrSvg(Activity activity, String url, ImageView view, FrameLayout svgContainer) {
        displayImage(activity, url, view, 0);
    }

    /** Loads the image at url and tells whether it could be loaded. */
    public void loadImage(Activity activity, String url, Function1<Boolean, Unit> loaded) {
        if (activity == null || url == null || url.isEmpty()) {
            loaded.invoke(false);
            return;
        }
        loadBitmap(activity, url, new ImageLoadListener() {
            @Override
            public void onLoadFailed() {
                loaded.invoke(false);
            }

            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                loaded.invoke(true);
            }
        });
    }

    /** Shows the loaded image in the view, with no activity to outlive. */
    public void display(String url, ImageView view) {
        displayImage(null, url, view, 0);
    }

    /** Loads the image as a drawable; the callback gets null when it can't be loaded. */
    public void loadDrawable(Activity activity, String url, Function1<Drawable, Unit> callback) {
        loadBitmap(activity, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                callback.invoke(new BitmapDrawable(activity.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed() {
                callback.invoke(null);
            }
        });
    }

    /** Fetches the image ahead of its use, dropping the result. */
    public void preload(Activity activity, String url) {
        loadDrawable(activity, url, drawable -> Unit.INSTANCE);
    }
}

package imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                if (activity.isFinishing()) {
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

    /** Shows the placeholder (when not 0) at once, then the loaded image in the view. */
    public void displayImage(Activity activity, String url, ImageView view, int placeholder) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        loadBitmap(activity, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
            }
        });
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

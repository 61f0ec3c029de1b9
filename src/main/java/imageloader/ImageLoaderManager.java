package imageloader;

/**
 * Hands out the image loader the views use: the app's OkHttp ImageLoader.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public ImageLoader getLoader() {
        return getImageLoader();
    }
}

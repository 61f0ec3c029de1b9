/*
 * Loads Typeface objects from the app's assets and stores them in a static map keyed by path,
 * which getCached reads. load and loadRemote each create the map on first use. Paths starting with
 * "http" go to loadRemote, which returns null and stores nothing.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Map;

public class TypefaceLoader {
    private static Map<String, Typeface> typefaceCache;

    public static Typeface load(Context context, String path) {
        if (typefaceCache == null) {
            typefaceCache = new androidx.collection.ArrayMap<>();
        }

        if (path.startsWith("http")) {
            return loadRemote(path);
        }

        // Each call builds a new Typeface and replaces any earlier entry for the same path.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
        typefaceCache.put(path, typeface);
        return typeface;
    }

    public static Typeface loadRemote(String path) {
        if (typefaceCache == null) {
            typefaceCache = new androidx.collection.ArrayMap<>();
        }

        return null;
    }

    public static Typeface getCached(String path) {
        if (typefaceCache == null) {
            return null;
        } else {
            return typefaceCache.get(path);
        }
    }
}

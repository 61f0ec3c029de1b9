/*
 * A URL-keyed file cache contract: look up a cached file, or store a bitmap or stream, with the
 * stream copy given a listener.
 */
package app.imagecache;

import android.graphics.Bitmap;

import ioutil.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageCache {

    File get(String url);

    boolean saveBitmap(String url, Bitmap bitmap) throws IOException;

    boolean saveStream(String url, InputStream inputStream, IoUtils.CopyListener listener) throws IOException;

}

/*
 * Stores images as files in a cache directory, mapping each image URI to a file name through the
 * supplied generator. Both save methods write to a sibling ".tmp" file first and rename it onto
 * the final name only when the write succeeded, so get never points at a half-written file under
 * the real name. On any failure the temp file is deleted. getFile picks the directory, creating it
 * on demand and falling back to the reserve directory when the main one can't be created.
 */
package app.imagecache2;

import android.graphics.Bitmap;

import app.imagecache.ImageCache;
import filename.FileNameGenerator;
import ioutil.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseDiskCache implements ImageCache {

    /**
     * PNG is the default format for saveBitmap; the quality setting matters only for lossy
     * formats.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;

    /**
     * Used both as the BufferedOutputStream size and as the chunk size passed to
     * IoUtils.copyStream.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    protected int compressQuality = 100;

    /**
     * reserveCacheDir may be null, in which case getFile never falls back; cacheDir and the
     * generator are required.
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File get(String imageUri) {
        // Returns the path the image maps to without checking that the file exists, so callers
        // must test exists() themselves.
        return getFile(imageUri);
    }

    @Override
    public boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        File imageFile = getFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        // The stream is opened before the try, so a FileNotFoundException here propagates with no
        // temp file to clean up.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        try {
            loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
        } finally {
            IoUtils.closeSilently(os);
            // A failed rename counts as a failed save, so the temp file is removed below and false
            // is returned.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean saveBitmap(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        File imageFile = getFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean savedSuccessfully = false;
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        try {
            savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
        } finally {
            IoUtils.closeSilently(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled on normal return whether or not it was saved, so the caller must
        // not draw it afterwards; if compress throws, this line is skipped.
        bitmap.recycle();
        return savedSuccessfully;
    }

    protected File getFile(String imageUri) {
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // mkdirs runs on each call while cacheDir is missing; if both directories fail, the path
        // still points into cacheDir and the later write fails there.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }
}

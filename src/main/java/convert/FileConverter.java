/*
 * Converts a response into a saved file. The body is streamed in chunks of up to 8192 bytes, and
 * after each chunk the running totals are pushed to the callback set by setCallback. The callback
 * is optional, and it should be set before convertResponse runs.
 */
package convert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.lzy.okgo.model.Progress;

import callback.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the body of an answer to destFileDir/destFileName (the last path segment of the URL when
 * no name is given), reporting download progress to the callback.
 */
public class FileConverter implements Converter<File> {
    private final String destFileDir;
    private final String destFileName;
    private Callback<File> callback;

    public FileConverter(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // Without a body, no file is created and no progress is reported.
        if (body == null) return null;
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            java.util.List<String> segments = response.request().url().pathSegments();
            // Takes the last path segment; for example, a URL path of /files/a.apk gives the name
            // a.apk.
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        // If the directory is missing and cannot be created, the conversion stops before any file
        // is opened.
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        Progress progress = new Progress();
        // contentLength is -1 when the size is unknown, so fraction is set only when a positive
        // size is known.
        progress.totalSize = body.contentLength();
        byte[] buffer = new byte[8192];
        // try-with-resources closes both streams, including when a read or write throws.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                if (callback != null) callback.downloadProgress(progress);
            }
        }
        return file;
    }
}

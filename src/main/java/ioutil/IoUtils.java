package ioutil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers of the disk image cache. */
public final class IoUtils {

    /** Told the progress of a copy; returning false stops it. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }

    private IoUtils() {
    }

    /**
     * Copies in to out through a buffer of bufferSize bytes. Returns false when the listener
     * stopped the copy, true when all was copied.
     */
    public static boolean copyStream(InputStream in, OutputStream out, CopyListener listener, int bufferSize)
            throws IOException {
        int total = in.available();
        int current = 0;
        byte[] buffer = new byte[bufferSize];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            current += count;
            if (listener != null && !listener.onBytesCopied(current, total)) {
                return false;
            }
        }
        out.flush();
        return true;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

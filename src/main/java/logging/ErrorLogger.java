package logging;

import android.util.Log;

/**
 * Logs the error of a failed request.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable error) {
        if (error != null) Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}

package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work from other threads (the stand-in server's answers) to reach the paused main looper. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Idles the main looper every 20 ms until done holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

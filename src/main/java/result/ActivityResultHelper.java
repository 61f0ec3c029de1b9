package result;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts an activity for its result at any time of the caller's life, through the activity's
 * result registry, and hands the result code and data to the callback once.
 */
public class ActivityResultHelper {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public static void startForResult(FragmentActivity activity, Intent intent,
                                      Function2<Integer, Intent, Unit> callback) {
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                "result.ActivityResultHelper#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher.get().unregister();
                    callback.invoke(result.getResultCode(), result.getData());
                }));
        launcher.get().launch(intent);
    }
}

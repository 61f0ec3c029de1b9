/*
 * Walks the app's startup path without assertions and prints each step. The StandInServer runs for
 * the whole walk. Each manifest content provider is created with its own ProviderInfo. Then the
 * launch intent's activity is built and idled, and it is replaced by the activity it started,
 * until one starts nothing or names a class that is not on the classpath.
 */
package oms.mmc.app.eightcharacters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Starts the program as Android would (README: "Run it"): the manifest's Application and content
 * providers, then its launcher activity, following every activity it starts; prints the activity
 * left showing and its visible texts. Not part of the test suite (run with -Dtest=StartRun).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // GET_PROVIDERS fills providers from the manifest; each is built by class name and
            // created with its ProviderInfo, so its authority matches the manifest entry.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                        .create(info);
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            // Each round follows only the first activity the current one started; the loop ends
            // when nothing was started.
            while (intent != null) {
                String name = intent.getComponent().getClassName();
                System.out.println("start: " + name);
                Class<? extends Activity> type;
                try {
                    // A class absent from the classpath stops the walk with a message instead of
                    // failing the run.
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("start: " + name + " is not built yet (not-yet-built.txt)");
                    break;
                }
                shown = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(shown).getNextStartedActivity();
            }
            // shown stays null only if there was no launch intent or the very first class was
            // missing.
            if (shown != null) {
                System.out.println("showing: " + shown.getClass().getName()
                        + (shown.isFinishing() ? " (finishing)" : ""));
                printTexts(shown.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so hidden subtrees are
     * skipped whole; empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Starts the app from its launcher against one StandInServer shared by the whole class, and checks
 * what that server configures. The cases are the fourth tab's blocks and an entry opening its
 * module, a home pop-up that shows once and closes by its button, and a floating ad opening its
 * module. The await helpers pump the main looper, lay out the decor view at 1080x1920 and sleep
 * briefly, round after round, until a condition holds or the rounds run out. texts and findText
 * walk the view tree depth first.
 */
package oms.mmc.bcpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.db.CacheManager;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.FortuneActivity;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunInputActivity;
import standin.StandInServer;

/** Content the ad/modal server configures: the CeSuan tab's blocks, the home pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ServerContentTest {
    /** One server for the class, as the app keeps its pop-up replies (with their image URLs) for
     *  the life of the process: it starts with none kept. */
    private static StandInServer server;

    @BeforeClass
    public static void setUp() throws Exception {
        // Empties the OkGo cache before the server starts, so replies come from this server.
        CacheManager.getInstance().clear();
        server = StandInServer.start();
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** Runs the main looper (laying the window out) until done holds, while the server answers. */
    private static void await(Activity activity, BooleanSupplier done) throws InterruptedException {
        await(activity, done, 300);
    }

    /**
     * done is checked before each round, and the loop gives up without error once rounds are used;
     * 300 rounds sleep at least 3 s in all. A timeout therefore shows up as a failed assertion in
     * the caller.
     */
    private static void await(Activity activity, BooleanSupplier done, int rounds) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The explicit measure and layout let views added by the replies report isShown and
            // bind their children.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so only visible text is
        // collected.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Starts the manifest's launcher, then the main screen it opens. */
    private static BaZiMainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class is taken from the manifest's launch intent; the main activity is then
        // built from the intent the launcher started.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(BaZiMainActivity.class, next).setup().get();
    }

    @Test
    public void ceSuanTabListsTheServedBlocksAndAnEntryOpensItsModule() throws Exception {
        BaZiMainActivity main = start();
        ((ViewGroup) main.findViewById(R.id.vBCNavigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.getTabItems().get(3).getFragment().requireView();
        // Waits for the last block's label before reading the whole page.
        await(main, () -> texts(page, new ArrayList<>()).contains("性格分析"));

        List<String> shown = texts(page, new ArrayList<>());
        assertTrue(shown.contains("测算"));
        assertTrue(shown.containsAll(List.of("热门测算", "每日运势", "每月运势", "大运流年", "性格分析")));
        assertNotNull(page.findViewById(R.id.vAdBanner));

        // The clickable image is looked up under the same parent as the label.
        View entry = ((View) findText(page, "每日运势").getParent()).findViewById(R.id.vAdBlockContentImage);
        entry.performClick();
        assertEquals(FortuneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homePopupTheServerListsShowsOnceAtStartAndClosesByItsButton() throws Exception {
        BaZiMainActivity main = start();
        // Once a dialog shows, 50 more rounds with a condition that never holds give a second
        // pop-up time to appear, so the count of 1 proves it shows only once.
        await(main, () -> !ShadowDialog.getShownDialogs().isEmpty());
        await(main, () -> false, 50);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.vDialogBg));
        popup.findViewById(R.id.vDialogClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // The count stays 1 after closing, so the close button opens no further dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void floatingAdTheServerListsShowsAndItsTapOpensItsModule() throws Exception {
        BaZiMainActivity main = start();
        ViewGroup drag = main.findViewById(R.id.vBCDragView);
        await(main, () -> drag.getChildCount() > 0);

        ((ViewGroup) drag.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(HeHunInputActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

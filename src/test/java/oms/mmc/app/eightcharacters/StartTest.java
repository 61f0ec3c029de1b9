/*
 * Checks the app's start: the manifest Application's setup and its key-value storage, the launcher
 * handing off to the main screen and its four tabs, the sample person and the chosen person across
 * two starts or after the sample is gone, tab navigation with a double back to exit, and a
 * notification intent that opens today's fortune. start() repeats a cold launch each time it is
 * called. It builds the manifest's launcher, requires that it finish and start BaZiMainActivity,
 * and then builds that screen from the very intent it sent.
 */
package oms.mmc.app.eightcharacters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.privira.fenrotro.ui.fragment.FenroTroStartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.FortuneActivity;
import oms.mmc.app.eightcharacters.fragment.CeSuanFragment;
import oms.mmc.app.eightcharacters.fragment.PersonAnalyzeFragment;
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunInputFragment;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The manifest's Application runs MMCApplication's chain: storage, Umeng, helper. */
    @Test
    public void applicationStartRunsItsChain() {
        Application app = RuntimeEnvironment.getApplication();
        // The application the runner created must be the manifest's class.
        assertTrue(app instanceof BaZiCommonApplication);
        assertNotNull(((BaZiCommonApplication) app).getHelper());
        // initMmcSdk found the storage made by initStorage: a crash-log folder for the (unset) app key
        assertTrue(new File(app.getFilesDir(), "mmc/log/UNKNOWN").isDirectory());
        assertTrue(BaZiCommonApplication.getInstance().isGmChannel());

        // An unset key falls back to the given default, and a written value is read back at once.
        assertFalse(StorageUtils.decodeBoolean("k", false));
        StorageUtils.encodeBoolean("k", true);
        assertTrue(StorageUtils.decodeBoolean("k", false));
    }

    /** Starts the manifest's launcher and the activity it opens. */
    private static BaZiMainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is found by class name from the launch intent, so the test follows whatever
        // the manifest declares.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher must finish itself, and the main screen is built from the intent it
        // started, so any extras reach it.
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BaZiMainActivity.class.getName(), next.getComponent().getClassName());
        BaZiMainActivity main = Robolectric.buildActivity(BaZiMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherOpensTheMainScreenWithItsFourTabs() throws Exception {
        BaZiMainActivity main = start();
        // Tab order is fixed: index 1 is the relationship chart, and index 0 is the resumed tab at
        // start.
        assertEquals(4, main.getTabItems().size());
        assertTrue(main.getTabItems().get(0).getFragment() instanceof HeHunInputFragment);
        assertTrue(main.getTabItems().get(1).getFragment() instanceof FenroTroStartFragment);
        assertTrue(main.getTabItems().get(2).getFragment() instanceof PersonAnalyzeFragment);
        assertTrue(main.getTabItems().get(3).getFragment() instanceof CeSuanFragment);
        assertTrue(main.getTabItems().get(0).getFragment().isResumed());
    }

    @Test
    public void samplePersonIsMadeOnceAndTheChosenPersonStaysOverTwoStarts() throws Exception {
        // The first start makes the sample person; the second must not add another.
        start();
        Application app = RuntimeEnvironment.getApplication();
        // Added between the starts; the last assertion checks that this person, not the sample, is
        // still the chosen one after the second start.
        PersonMap chosen = PersonUtils.addPerson(app, "Wang Fang", "2000", 0, true, Calendar.getInstance(), 0);
        start();
        String name = app.getString(R.string.eightcharacters_default_name_2);
        // Two persons: the sample under its localized default name, first in the list, and Wang
        // Fang.
        assertEquals(2, UserManager.getPersons(app).size());
        assertEquals(name, UserManager.getPersons(app).get(0).getName());
        assertEquals(chosen.getID(), AppPreferences.getDefaultPersonId(app));
    }

    /** The sample was deleted, then the language changed: there is no sample to rename, and the start goes on. */
    @Test
    public void startAfterTheSampleWasDeletedAndTheLanguageChanged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonUtils.addPerson(app, "Wang Fang", "2000", 0, true, Calendar.getInstance(), 0);
        // The preferences point at a sample id that matches no person; the start must neither fail
        // nor create a new sample, which leaves only Wang Fang.
        AppPreferences.setLastSampleUsername(app, "李明华");
        AppPreferences.setDefaultSampleId(app, "deleted");
        start();
        assertEquals(1, UserManager.getPersons(app).size());
    }

    /** Each navigation button shows its tab; back once only warns, twice within 2 s leaves. */
    @Test
    public void navigationSwitchesTabsAndBackTwiceExits() throws Exception {
        BaZiMainActivity main = start();
        ViewGroup navigation = main.findViewById(R.id.vBCNavigation);
        // Counting down from 3 makes each click move the pager, which opens on index 0; index 0 is
        // reached last, from index 1.
        for (int i = 3; i >= 0; i--) {
            navigation.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.getViewPager().getCurrentItem());
            assertTrue(main.getTabItems().get(i).getFragment().isResumed());
        }
        // Two presses with no looper time between them: the first leaves the activity running, the
        // second finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The daily notification's person becomes the chosen one and today's fortune opens; tab_change picks a tab. */
    @Test
    public void notificationExtrasOpenTodaysFortuneForTheirPerson() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        // Added after start(), so the main screen built below finds it through key_person_id.
        PersonMap person = PersonMap.newInstance("Wang Fang", 1, 946684800000L, 0, "EightCharacters");
        UserManager.addPerson(app, person);
        Intent intent = new Intent(app, BaZiMainActivity.class).putExtra("notification", true)
                .putExtra("key_person_id", person.getID()).putExtra("tab_change", "2");
        BaZiMainActivity main = Robolectric.buildActivity(BaZiMainActivity.class, intent).setup().get();
        // Advances the looper clock by 1.5 s, so work posted with delays up to that runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(person.getID(), AppPreferences.getDefaultPersonId(app));
        assertEquals(FortuneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // tab_change is passed as the string "2" and selects pager index 2.
        assertEquals(2, main.getViewPager().getCurrentItem());
    }
}

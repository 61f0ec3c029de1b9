package oms.mmc.bcpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.seltetor.SelteTorConfig;
import kotlin.Unit;
import listener.BCDialogListener;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.bcdialog.manager.BCDialogManager;
import oms.mmc.fastdialog.check.BaseMultiDialogManager;
import oms.mmc.repository.dto.model.BCData;
import oms.mmc.app.eightcharacters.fragment.CeSuanFragment;
import standin.StandInServer;

/** Content the ad/modal server configures: the CeSuan tab's blocks, the home pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ServerContentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper (laying the window out) until done holds, while the server answers. */
    private static void await(Activity activity, BooleanSupplier done) throws InterruptedException {
        await(activity, done, 300);
    }

    private static void await(Activity activity, BooleanSupplier done, int rounds) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void ceSuanTabListsTheBlocksTheServerServes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CeSuanFragment()).commitNow();
        View page = activity.findViewById(android.R.id.content);
        await(activity, () -> texts(page, new ArrayList<>()).contains("性格分析"));

        List<String> shown = texts(page, new ArrayList<>());
        assertTrue(shown.contains("测算"));
        assertTrue(shown.containsAll(List.of("热门测算", "每日运势", "每月运势", "大运流年", "性格分析")));
        assertNotNull(activity.findViewById(R.id.vAdBanner));
    }

    @Test
    public void homePopupTheServerListsShowsOnceAndClosesByItsButton() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelteTorConfig config = new SelteTorConfig();
        config.setMessage("bazihehun_gm_home");
        List<String> shown = new ArrayList<>();
        config.setListener(new BCDialogListener() {
            @Override
            public void onClick(BCData data) {
            }

            @Override
            public void onShow(BCData data) {
                shown.add(data.getTrackPoint());
            }
        });
        BCDialogManager.showDialog(activity, config, builder -> {
            BaseMultiDialogManager.Companion.show(activity, "launchDialogWithoutFirst", () -> builder);
            return Unit.INSTANCE;
        });
        await(activity, () -> !ShadowDialog.getShownDialogs().isEmpty());
        await(activity, () -> false, 50);

        assertEquals(List.of("bazihehun_gm_home"), shown);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.vDialogClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}

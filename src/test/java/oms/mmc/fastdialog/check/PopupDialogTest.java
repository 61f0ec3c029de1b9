/*
 * Runs pay-tip and dialog-chain popups on a Robolectric FragmentActivity and checks what they
 * report and which one is showing. payTip builds a HeHunPayTipDialog whose callback appends each
 * chosen way to choices, so a test reads the user's pick from that list. click presses a view in
 * the most recently shown dialog and then drains the main looper. check wraps a given popup, or
 * null, in an anonymous CheckDialog, and the chain test links several of these with setNextDialog.
 */
package oms.mmc.fastdialog.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.hehun.ui.dialog.HeHunPayTipDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
    private FragmentActivity activity;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time. The pay
     * button adds true and the free-get button adds false.
     */
    private final List<Boolean> choices = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private HeHunPayTipDialog payTip() {
        return new HeHunPayTipDialog(activity, isPay -> {
            choices.add(isPay);
            return Unit.INSTANCE;
        });
    }

    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread, so that work has finished
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payTipShowsAndReportsTheChosenWayThenCloses() {
        HeHunPayTipDialog dialog = payTip();
        dialog.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.HeHunPayDialog_tvPay);

        assertEquals(List.of(true), choices);
        assertEquals(PopupStatus.Dismiss, dialog.popupStatus);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A CheckDialog whose popup is the pay tip, or none. */
    private CheckDialog check(BasePopupView popup) {
        return new CheckDialog(activity) {
            @Override
            protected BasePopupView createPopup(FragmentActivity activity) {
                return popup;
            }
        };
    }

    @Test
    public void dialogChainShowsTheNextWhenOneClosesAndSkipsOneWithoutPopup() {
        HeHunPayTipDialog first = payTip();
        HeHunPayTipDialog last = payTip();
        CheckDialog a = check(first);
        // A null popup gives this link nothing to show, and the test expects the chain to pass
        // over it to b.
        CheckDialog none = check(null);
        CheckDialog b = check(last);
        a.setNextDialog(none);
        none.setNextDialog(b);
        List<String> done = new ArrayList<>();
        a.setDismissCallback(() -> { done.add("a"); return Unit.INSTANCE; });

        a.show(activity);
        assertEquals(PopupStatus.Showing, first.popupStatus);
        assertEquals(PopupStatus.Dismiss, last.popupStatus);
        // The dismiss callback has not fired while the first popup is still up.
        assertTrue(done.isEmpty());

        click(R.id.HeHunPayDialog_tvFreeGet);

        assertEquals(List.of(false), choices);
        assertEquals(PopupStatus.Dismiss, first.popupStatus);
        assertEquals(PopupStatus.Showing, last.popupStatus);
        assertEquals(List.of("a"), done);
    }

    @Test
    public void noPopupOnAFinishedActivity() {
        HeHunPayTipDialog popup = payTip();
        // The activity is finished before show, so the asserts expect the popup to stay dismissed
        // and no dialog to have been shown at all.
        activity.finish();
        check(popup).show(activity);
        assertEquals(PopupStatus.Dismiss, popup.popupStatus);
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Robolectric tests for the person centre's row list and for the school screen's book list and
 * reader. The first test lays out the centre's RecyclerView, clicks each of its twelve rows
 * through click, checks the intent each one started (or the toast when none was started), then
 * toggles the switch in the last row. The second opens the first book from the school's first
 * page, starts the reader with the captured intent, polls until the text has loaded, compares it
 * with the asset file and checks what the share button sends. forgetSharePaths clears
 * FileProvider's static path cache around every test.
 */
package oms.mmc.app.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunArchiveListActivity;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.web.WebIntentParams;

/** The person centre's rows, and the BaZi school's book reader. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    /**
     * The application context; started activities are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps the first test's cache folder for good; each test has its own. */
    @Before
    @After
    public void forgetSharePaths() throws Exception {
        // Reflection reaches FileProvider's private static sCache; it runs both before and after
        // each test, so no entry is carried into the next test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The 5000-pixel height lets all twelve rows be laid out, since
     * findViewHolderForAdapterPosition returns null for a row that has no laid-out view holder.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next activity started on the application, or null when the click started none;
     * each call consumes that entry, so every row is checked only against its own intent.
     */
    private Intent click(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String url(Intent web) {
        return ((WebIntentParams) web.getParcelableExtra(WebIntentParams.COM_MMC_WEB_INTENT_PARAMS)).getUrl();
    }

    @Test
    public void eachRowOpensWhatItNames() {
        ActivityController<BaZiPersonCenterActivity> controller = Robolectric.buildActivity(BaZiPersonCenterActivity.class).setup();
        Activity center = controller.get();
        RecyclerView rows = center.findViewById(R.id.baziMainMeRV);
        layout(rows);
        // Twelve rows: positions 0 to 10 each start something or show a toast, and position 11
        // holds the push switch.
        assertEquals(12, rows.getAdapter().getItemCount());

        assertEquals(OrderRecordActivity.class.getName(), target(click(rows, 0)));
        assertEquals(LanvaVikOrderRecordActivity.class.getName(), target(click(rows, 1)));
        assertEquals(BaZiOrderActivity.class.getName(), target(click(rows, 2)));
        assertEquals(HeHunArchiveListActivity.class.getName(), target(click(rows, 3)));
        // Row 4 starts nothing and shows the order-recovery toast instead.
        assertEquals(null, click(rows, 4));
        assertEquals(app.getString(R.string.eightcharacters_order_recover_start), ShadowToast.getTextOfLatestToast());
        Intent cesuan = click(rows, 5);
        assertEquals(WebBrowserActivity.class.getName(), target(cesuan));
        // Only the start of the address is checked, so whatever follows it may vary.
        assertTrue(url(cesuan).startsWith("https://hd.cesuan.example/"));

        // Row 6 wraps an ACTION_SEND in a chooser, carrying the share text and an attached stream.
        Intent share = click(rows, 6);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app.getString(R.string.eightcharacters_share_message_3), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM));

        // Row 7 opens the store page for this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), click(rows, 7).getDataString());
        // back within 10 s: not taken as rated
        controller.pause().resume();
        // Pause and resume with no clock advance stand for leaving to the store and coming
        // straight back, so the fail toast shows and the rated flag stays false.
        assertEquals(app.getString(R.string.bazi_perosn_analyze_xinggefenxi_haoping_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_haoping_success", false));
        // Row 8 opens a fixed page in the app's own WebBrowserActivity.
        Intent fans = click(rows, 8);
        assertEquals(WebBrowserActivity.class.getName(), target(fans));
        assertEquals("https://www.facebook.com/example.page/", url(fans));
        // Row 9 opens the school screen, and row 10 a chooser wrapping an ACTION_SENDTO for
        // feedback.
        assertEquals(BaziXuetangActivity.class.getName(), target(click(rows, 9)));
        Intent feedback = click(rows, 10);
        assertEquals(Intent.ACTION_SENDTO,
                ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // the last row switches the daily push
        boolean pushOn = AppPreferences.isLocalPushEnabled(app);
        ((CompoundButton) rows.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.notice_open)).toggle();
        // The toggle must flip the stored push setting, whatever its starting value.
        assertNotEquals(pushOn, AppPreferences.isLocalPushEnabled(app));
    }

    @Test
    public void theSchoolListsBothTabsAndTheReaderShowsTheBookFromTheAssets() throws Exception {
        Activity school = Robolectric.buildActivity(BaziXuetangActivity.class).setup().get();
        ViewPager pager = school.findViewById(R.id.bazi_xuetang_viewpager_bazi_xuetang);
        // The decor is laid out so the pager builds its pages before the asserts read them.
        layout(school.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        // The book ListView is taken to be the pager's child 0, so page 0 must be the first child
        // added.
        ListView books = (ListView) pager.getChildAt(0);
        layout(books);
        // Clicking the first book sends its position, 0, in the key_book_position extra.
        books.performItemClick(books.getChildAt(0), 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("key_book_position", -1));

        // The reader is built from the very intent the list started.
        Activity reader = Robolectric.buildActivity(ZixunActicity.class, open).setup().get();
        TextView content = reader.findViewById(R.id.content_textView_zixun);
        // The text loads asynchronously: the loop polls up to 500 times, 10 ms apart (about 5 s),
        // draining the main looper each time, and stops once any text is shown.
        for (int i = 0; i < 500 && content.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String book;
        // The expected text is read as UTF-8 from the asset file for position 0.
        try (InputStream in = app.getAssets().open("books/1/01.txt")) {
            book = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(book, content.getText().toString());
        // The expected title is entry 0 of the books title array.
        String title = app.getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_books)[0];
        assertEquals(title, ((TextView) reader.findViewById(R.id.title_textView_zixun)).getText().toString());

        // sharing the book sends its title and the start of its text; the button shows once it has loaded
        assertTrue(((ZixunActicity) reader).getTopBarView().getRightButton().isShown());
        ((ZixunActicity) reader).getTopBarView().getRightButton().performClick();
        // The share text must end with the formatted message of the title and the first 50
        // characters of the book, so the asset must hold at least 50 characters or substring
        // throws.
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                app.getString(R.string.eightcharacters_share_message_1, title, book.substring(0, 50))));
    }
}

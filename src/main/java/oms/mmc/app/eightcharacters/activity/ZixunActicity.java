/*
 * Shows the text of one book picked by the "key_book_position" intent extra: its title and
 * introduction come from string arrays at that index, and its body is loaded by a background task.
 * On the first open for a language, the task copies 13 numbered text assets from books/<lang>/
 * into app-private storage. It records success in the default SharedPreferences, so later opens
 * skip the copy. onCreate binds the views before showBook runs, because showBook and onPostExecute
 * both write into them. The top-bar share button appears only after the text has loaded, and it
 * shares the title plus the first part of the text.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oms.mmc.app.BaseMMCActivity;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.BirthInfoFormatter;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.TimeUtils;
import oms.mmc.util.DebugFlags;

public class ZixunActicity extends BaseMMCActivity {
    /**
     * Indexed by bookPosition in the same order as the book string arrays; its 13 entries match
     * the 13 files the task copies.
     */
    public final static int[] BOOK_ICONS = {
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_shishenjieshuo,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_dayun_liunian,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_baziminggong,
            R.drawable.eightcharacters_xiantian_mingpan,
            R.drawable.eightcharacters_xiantian_mingpan,
    };
    private ImageView introIcon;
    private TextView introContent;

    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private LinearLayout zixunLayout;
    private LinearLayout introductionLayout;

    /**
     * Zero-based, and the file name is position plus one padded to two digits, so position 0 reads
     * "01.txt".
     */
    private int bookPosition;// 书籍位置

    /**
     * The position must be a valid index into both string arrays and BOOK_ICONS, or the array
     * reads throw ArrayIndexOutOfBoundsException.
     */
    private void showBook() {
        bookPosition = getIntent().getIntExtra("key_book_position", 0);

        // Stays hidden while the progress bar shows, until onPostExecute makes it visible.
        zixunLayout.setVisibility(View.GONE);// 内容列表
        String[] books = getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_books);
        String title = books[bookPosition];
        titleView.setText(title);

        String[] bookIntroductions = getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_book_introductions);
        String intro = bookIntroductions[bookPosition];
        // An empty introduction hides the whole introduction block, so only books with an entry
        // get the text and icon.
        if (intro.equals("")) {
            introductionLayout.setVisibility(View.GONE);
        } else {
            introContent.setText(intro);
            introIcon.setBackgroundResource(BOOK_ICONS[bookPosition]);
            introductionLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
        // Loading runs off the UI thread, and the view updates happen in onPostExecute.
        new LoadBooksTask().execute();
    }

    /**
     * The content field carries the text from doInBackground to onPostExecute; it stays null if
     * the read fails.
     */
    private class LoadBooksTask extends AsyncTask<Void, Void, Void> {

        private String content;

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            int langType = getResources().getInteger(R.integer.oms_mmc_push_language);
            // The flag is keyed by language, so a new language gets its own copy in its own
            // subdirectory.
            String tag = "init_books" + langType;
            if (!prefs.getBoolean(tag, false)) {
                File booksDir = getActivity().getFileStreamPath("books");
                File langDir = new File(booksDir, String.valueOf(langType));

                if (!langDir.exists())
                    langDir.mkdirs();

                AssetManager am = getActivity().getAssets();
                boolean allCopied = true;
                for (int countIndex = 0; countIndex < 13; countIndex++) {
                    // Pads to two digits: index 8 gives "09.txt" and index 9 gives "10.txt".
                    String fileName = String.format("%1$s.txt", countIndex + 1 < 10 ? "0" + (countIndex + 1) : String.valueOf(countIndex + 1));
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = am.open("books/" + langType + "/" + fileName);
                        File file = new File(langDir, fileName);
                        fos = new FileOutputStream(file);
                        TimeUtils.copyStream(is, fos);// 复制引用类库中的方法

                        // Closing inside the try makes a failed close count as a copy failure; the
                        // finally block closes again quietly to cover the exception path.
                        fos.close();
                        is.close();
                    } catch (IOException e) {
                        allCopied = false;
                        DebugFlags.logError(e.getMessage(), e);
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                }

                // The flag is set only when all 13 files copied, so any failure means the copy is
                // retried and overwritten on the next open.
                if (allCopied) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean(tag, true);
                    edit.commit();
                }
            }

            // Reads the selected book's copied file; if it is absent, FileNotFoundException (an
            // IOException) is logged and content stays null.
            int bookId = bookPosition + 1;
            //			数据初始化完成之后，开始读取文件内容
            langType = getResources().getInteger(R.integer.oms_mmc_push_language);
            String bookFileName = bookId < 10 ? "0" + bookId : String.valueOf(bookId);
            try {
                String fileName = String.format("%1$s.txt", bookFileName);
                File fileDir = getFileStreamPath("books");
                File bookFile = new File(fileDir, langType + "/" + fileName);
                FileInputStream fis = new FileInputStream(bookFile);
                content = BirthInfoFormatter.readStreamToString(fis);
            } catch (IOException e) {
                DebugFlags.logError(e.getMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Skips touching views once the activity is finishing.
            if (isFinishing())
                return;

            contentView.setText(content);
            zixunLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Shown only now, so a share always includes the loaded text.
            getTopBarView().getRightButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes and swallows IOException; a null argument is a no-op, so the finally block can pass
     * streams that never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_textView_zixun);
        contentView = (TextView) findViewById(R.id.content_textView_zixun);
        progressBar = (ProgressBar) findViewById(R.id.book_progress_bar_zixun);
        zixunLayout = (LinearLayout) findViewById(R.id.zixun_layout_zixun);

        introductionLayout = (LinearLayout) findViewById(R.id.introduction_layout_zixun);
        introIcon = (ImageView) findViewById(R.id.icon_introduction_imageView_zixun);
        introContent = (TextView) findViewById(R.id.content_introduction_textView_zixun);
    }

    /**
     * initViews must run before showBook, which reads the bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eightcharacters_zixun_activity_layout);

        initViews();
        showBook();
    }

    @Override
    protected void setupTopRightBottom(Button rightBottomButton) {
        super.setupTopRightBottom(rightBottomButton);
        rightBottomButton.setBackgroundResource(R.drawable.eightcharacters_btn_share);
        rightBottomButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares at most the first 50 characters: a 30-character text goes whole, and a
                // 200-character text is cut to 50.
                String appName = getActivity().getString(R.string.eightcharacters_app_name);
                String title = getActivity().getString(R.string.eightcharacters_bazi_xuetang);
                // The share text is built from the title and at most the first 50 characters of the
                // content.
                String text = contentView.getText().toString();
                String subject = String.format(
                        getActivity().getString(R.string.eightcharacters_share_message_1),
                        titleView.getText().toString(),
                        text.substring(0, Math.min(50, text.length()))
                );
                AppIntentUtils.share(getActivity(), appName, title, subject);
            }
        });
    }

}

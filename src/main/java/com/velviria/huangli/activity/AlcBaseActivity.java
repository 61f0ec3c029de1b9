/*
 * Builds on the action bar base to give activities a toolbar-backed action bar, a main-thread
 * Handler, and back and share hooks. onCreate turns off the ad placeholder and the top bar and,
 * unless hideBaseLayout is set, loads a default layout. Every setContentView then looks up the
 * toolbar, makes it the support action bar and adjusts the title. Subclasses react to back and
 * share through onNavigateBack and onShareClicked.
 */
package com.velviria.huangli.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velviria.huangli.R;

import oms.mmc.util.ActivityMarker;
import oms.mmc.util.DebugFlags;

/**
 * 基类Activity
 */
public class AlcBaseActivity extends AlcBaseActionBarActivity implements ActivityMarker {
    /**
     * Read inside onCreate, so a subclass must set it before calling super.onCreate to skip the
     * default layout.
     */
    protected boolean hideBaseLayout;
    public Handler handler;
    protected Menu menu;

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestAdsSize(false);
        requestTopView(false);

        handler = new Handler(getMainLooper());

        if (!hideBaseLayout) {
            // This call reaches this class's two-argument setContentView through the overload
            // chain, so the toolbar setup also runs for the default layout.
            setContentView(R.layout.alc_activity_base);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted runs
            // after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    protected void setTitleRes(int titleID) {
        try {
            getSupportActionBar().setTitle(titleID);
        } catch (Exception e) {
        }
    }

    protected void setTitleText(String title) {
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home runs the back hook and finishes without going through onBackPressed; the super
            // result is still returned for both items.
            onNavigateBack();
            finish();
        } else if (id == R.id.alc_menu_share) {
            onShareClicked(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void onNavigateBack() {
    }

    protected void onShareClicked(MenuItem item) {
    }

    /**
     * 将返回图标换为关闭图标并设置标题
     *
     * @param title 标题
     */
    public void setCloseTitle(String title) {
        try {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);

            } else {
                // An empty or null title shows the app name, routed through setTitle so the
                // delegate may take it.
                setTitle(getString(R.string.app_name));
            }
        } catch (Exception e) {
            // A missing action bar lands here; a non-null title is still tried through
            // setTitleText, which swallows its own failure.
            if (title != null) {
                setTitleText(title);
            }
            DebugFlags.log("errorLog", e.getLocalizedMessage());
        }


    }

    /**
     * 更新工具栏文字
     */
    private void updateTitleBar() {
        if (getSupportActionBar() != null) {
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                String title = getTitle().toString();
                // Both sides of the OR test the same equality, so the app name is set whenever the
                // current title equals it.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.app_name))
                        || title.equals(getString(R.string.app_name))) {
                    getSupportActionBar().setTitle(R.string.app_name);
                }
                return;
            } catch (Exception e) {
                if (getTitle() == null || getTitle().toString() == null) {
                    return;
                }
            }
        } else if (getTitle() == null || getTitle().toString() == null) {
            return;
        }
        // Reached after a caught exception or when there is no action bar; in the latter case
        // setTitleText's own catch absorbs the failed call.
        setTitleText(getTitle().toString());
    }

    protected String[] getStringArray2(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);


        // The toolbar is optional: without R.id.toolbar no support action bar is set and only a
        // debug message is logged.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.alc_base_ic_back);
            setSupportActionBar(toolbar);
        } else {
            DebugFlags.logMessage("是否忘记在布局中加入ID为R.id.toolbar的ToolBar??");
        }
        updateTitleBar();

    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
        super.onBackPressed();
    }

    @Override
    protected void setupTopTitle(TextView textView) {
        super.setupTopTitle(textView);
        textView.setTextColor(getResources().getColor(R.color.white));
    }
}

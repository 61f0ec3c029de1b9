/*
 * Lists almanac event categories in one scrolling list with matching tabs, then searches the
 * coming days for a chosen event. onCreate builds items (an intro row, one ZeriTabInfo per
 * category from paired string-array resources, a trailing spacer) and binds tab taps to scroll
 * positions. Item taps reach onEvent, which calls showDays; it gets matching days from findDays
 * and shows them in a dialog whose picks open the detail screen with the day's time in
 * milliseconds.
 */
package com.velviria.huangli.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nlf.calendar.Lunar;
import com.velviria.huangli.R;
import com.velviria.huangli.bean.ZeriTabInfo;
import com.velviria.huangli.bean.ZeriType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.adapter.TypedListAdapter;
import app.binder.StaticViewBinder;
import app.callback.ItemEventCallback;
import app.zeri.ZeriIntroAdapter;
import app.zeri.ZeriSpacerView;
import app.zeri.ZeriTabAdapter;

/**
 * Choose a day: the events by category; tapping one lists the coming days whose almanac favours
 * it, and tapping a day opens its almanac detail.
 */
public class ZeRiMainActivity extends AlcBaseActivity implements ItemEventCallback {

    /** Days searched, from today on. */
    static final int SEARCH_DAYS = 60;

    /**
     * Shared with the adapter; its order (intro, categories in resource order, spacer) is what the
     * tab-to-position mapping relies on.
     */
    private final List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideBaseLayout = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alc_activity_zeri_main);
        setTitleRes(R.string.huangli_zeri_title);
        TabLayout tabLayout = findViewById(R.id.alc_zeri_tabs);
        RecyclerView recyclerView = findViewById(R.id.alc_zeri_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        TypedListAdapter<Object> adapter = new TypedListAdapter<>(items);
        adapter.register(ZeriIntroAdapter.ZeriIntroItem.class, new ZeriIntroAdapter(this));
        adapter.register(ZeriTabInfo.class, new ZeriTabAdapter(this));
        ZeriSpacerView spacer = new ZeriSpacerView(this);
        adapter.register(StaticViewBinder.class, spacer);

        items.add(new ZeriIntroAdapter.ZeriIntroItem());
        String[] names = getResources().getStringArray(R.array.huangli_zeri_tabs);
        // Holds one string-array resource id per category, read by index alongside names; it needs
        // at least names.length entries, since getResourceId falls back to 0, which getStringArray
        // cannot resolve.
        TypedArray typeArrays = getResources().obtainTypedArray(R.array.huangli_zeri_tab_types);
        for (int i = 0; i < names.length; i++) {
            List<ZeriType> types = new ArrayList<>();
            for (String name : getResources().getStringArray(typeArrays.getResourceId(i, 0))) {
                types.add(new ZeriType(name));
            }
            items.add(new ZeriTabInfo(names[i], types));
            // Tabs are added in the same loop, so tab i and category item i + 1 name the same
            // category.
            tabLayout.addTab(tabLayout.newTab().setText(names[i]));
        }
        // Returned once every id is read; the TypedArray must not be read after recycle.
        typeArrays.recycle();
        // The spacer lets the last category scroll up to the tabs.
        items.add(spacer);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Item 0 is the intro row, so category n is item n + 1.
                layoutManager.scrollToPositionWithOffset(tab.getPosition() + 1, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the active tab scrolls again, so a user who scrolled away can jump back.
                onTabSelected(tab);
            }
        });
    }

    @Override
    public void onEvent(int event, View view, Object data) {
        // Taps on anything but an event type are ignored.
        if (data instanceof ZeriType) {
            showDays(((ZeriType) data).name);
        }
    }

    private void showDays(String event) {
        final List<Calendar> days = findDays(event, Calendar.getInstance(), SEARCH_DAYS);
        // Locale.CHINA makes the EEEE part a Chinese weekday name; each label is date, weekday,
        // then the day's ganzhi from Lunar.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        String[] labels = new String[days.size()];
        for (int i = 0; i < labels.length; i++) {
            Calendar day = days.get(i);
            labels[i] = format.format(day.getTime()) + " " + Lunar.fromDate(day.getTime()).getDayInGanZhi();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.huangli_zeri_days_title, event));
        // No match in the window shows a message in place of an empty list.
        if (labels.length == 0) {
            builder.setMessage(R.string.huangli_zeri_no_day);
        } else {
            // which indexes labels, built in the order of days, so days.get(which) is the tapped
            // day.
            builder.setItems(labels, (dialog, which) -> startActivity(new Intent(this, HuangliDetailActivity.class)
                    .putExtra("ext_data", days.get(which).getTimeInMillis())));
        }
        builder.show();
    }

    /** The days among count days from the given one whose almanac lists the event as favourable. */
    static List<Calendar> findDays(String event, Calendar from, int count) {
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each day is a fresh clone of from plus i, so from itself is left as is and its time
            // of day carries over.
            Calendar day = (Calendar) from.clone();
            // DAY_OF_MONTH addition rolls over month and year ends; with count 60, i runs 0 to 59,
            // so from is the first day checked and from + 59 the last.
            day.add(Calendar.DAY_OF_MONTH, i);
            if (Lunar.fromDate(day.getTime()).getDayYi().contains(event)) {
                days.add(day);
            }
        }
        return days;
    }
}

/*
 * Builds a solar-or-lunar birth date and hour picker in code: a radio pair chooses the calendar,
 * four wheels pick year (1901 to 2100), month, day and hour, and an OK button reports the choice.
 * The month wheel is rebuilt whenever the calendar type or year changes, inserting a lunar leap
 * month after its normal month, and the months list maps each wheel position back to a month
 * number. On confirm a lunar date goes through LunarConverter.lunarToSolar, a solar date is
 * clamped to its month's length, and the listener gets both the picked year and the resulting
 * solar date.
 */
package oms.mmc.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nlf.calendar.LunarYear;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.R;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.widget.wheel.ArrayWheelAdapter;

/**
 * 出生时间选择：公历或农历的年、月、日和时，时可选“未知”。确定后交出对应的公历时间。
 */
public class LunarDateTimeView extends LinearLayout {

    /**
     * Year wheel position i stands for year START_YEAR + i, so 1901 to 2100 gives 200 items.
     */
    private static final int START_YEAR = 1901;
    private static final int END_YEAR = 2100;

    private final OnDateTimeSetListener listener;
    private final RadioGroup typeGroup;
    private final LinearLayout wheels;
    private final WheelView yearView;
    private final WheelView monthView;
    private final WheelView dayView;
    private final WheelView hourView;
    /** 月轮各项的月份；农历闰月记为月份 + 12 */
    private final List<Integer> months = new ArrayList<>();

    public LunarDateTimeView(Context context, OnDateTimeSetListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        // Radio ids are 0 and 1 so getType can return the checked id directly and confirm can use
        // it as a child index.
        typeGroup = new RadioGroup(context);
        typeGroup.setOrientation(HORIZONTAL);
        typeGroup.addView(radio(context, 0, R.string.persons_solar));
        typeGroup.addView(radio(context, 1, R.string.persons_lunar));
        // Checked before the change listener is attached, because refreshMonths needs the wheels,
        // which are only made below.
        typeGroup.check(0);
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> refreshMonths());
        addView(typeGroup);

        // Must exist before wheel() is called, since each new WheelView is added to it.
        wheels = new LinearLayout(context);
        yearView = wheel(context);
        monthView = wheel(context);
        dayView = wheel(context);
        hourView = wheel(context);
        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = context.getString(R.string.persons_year, START_YEAR + i);
        }
        yearView.setViewAdapter(new ArrayWheelAdapter<>(context, years));
        // Starts on 1990, position 1990 - 1901 = 89.
        yearView.setCurrentItem(1990 - START_YEAR);
        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> refreshMonths());
        // The day wheel always offers 31 days; confirm clamps a solar day to the month's real
        // length.
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = context.getString(R.string.persons_day, i + 1);
        }
        dayView.setViewAdapter(new ArrayWheelAdapter<>(context, days));
        // Position 0 is the unknown hour and position p from 1 to 24 is hour p - 1, so position 15
        // means hour 14.
        String[] hours = new String[25];
        hours[0] = context.getString(R.string.persons_unknown_hour);
        for (int i = 1; i < hours.length; i++) {
            hours[i] = context.getString(R.string.persons_hour, i - 1);
        }
        hourView.setViewAdapter(new ArrayWheelAdapter<>(context, hours));
        // Called once by hand because the listeners fire only on later changes, and the month
        // wheel needs its first items.
        refreshMonths();
        addView(wheels);

        Button ok = new Button(context);
        ok.setText(R.string.persons_ok);
        ok.setOnClickListener(v -> confirm());
        addView(ok);
    }

    private static RadioButton radio(Context context, int id, int text) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(text);
        return button;
    }

    private WheelView wheel(Context context) {
        WheelView wheel = new WheelView(context);
        // Width 0 with weight 1 gives each wheel an equal share of the row when the row is
        // horizontal.
        wheels.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 0 为公历，1 为农历 */
    public int getType() {
        // Relies on the radio ids being the indexes 0 and 1.
        return typeGroup.getCheckedRadioButtonId();
    }

    /** 竖排时各滚轮上下排列 */
    void setPortraitMode(boolean portrait) {
        wheels.setOrientation(portrait ? VERTICAL : HORIZONTAL);
    }

    private void refreshMonths() {
        // leap stays 0 for the solar calendar, and 0 never matches m in 1 to 12, so no extra item
        // is added then.
        int leap = getType() == 1 ? LunarYear.fromYear(START_YEAR + yearView.getCurrentItem()).getLeapMonth() : 0;
        months.clear();
        List<String> names = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
            names.add(getContext().getString(R.string.persons_month, m));
            // Example: a lunar year with leap month 4 gives months 1, 2, 3, 4, 16, 5 … 12, 13
            // items, where 16 = 4 + 12 marks the leap 4th month.
            if (m == leap) {
                months.add(m + 12);
                names.add(getContext().getString(R.string.persons_leap_month, m));
            }
        }
        // The position is kept, capped to the new last index, not the month: at position 12 in a
        // 13-item year, moving to a 12-item year lands on 11, and after a leap month is inserted
        // or removed the same position may name a different month.
        int current = Math.min(monthView.getCurrentItem(), months.size() - 1);
        monthView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), names.toArray(new String[0])));
        monthView.setCurrentItem(current);
    }

    private void confirm() {
        // Turns wheel positions back into values: year from START_YEAR, month from the months list
        // (a leap month comes out as month + 12), day as position + 1.
        int year = START_YEAR + yearView.getCurrentItem();
        int month = months.get(monthView.getCurrentItem());
        int day = dayView.getCurrentItem() + 1;
        boolean hourKnown = hourView.getCurrentItem() != 0;
        // An unknown hour is reported as 0 with hourKnown false, so callers must check hourKnown
        // rather than the hour.
        int hour = hourKnown ? hourView.getCurrentItem() - 1 : 0;
        Calendar solar;
        if (getType() == 1) {
            // The month number, with a leap month as month + 12, and the day go to
            // LunarConverter.lunarToSolar unchanged.
            solar = LunarConverter.lunarToSolar(year, month, day);
        } else {
            solar = Calendar.getInstance();
            // Setting day 1 first keeps Calendar from rolling into the next month; the day is then
            // capped, so a solar 31 February 2001 becomes 28 February.
            solar.set(year, month - 1, 1);
            solar.set(Calendar.DAY_OF_MONTH, Math.min(day, solar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // The display text is the calendar's radio label followed by the texts shown by the four
        // wheels at their current positions.
        String showStr = ((RadioButton) typeGroup.getChildAt(getType())).getText() + " "
                + yearView.getDisplayedValues()[yearView.getCurrentItem()]
                + monthView.getDisplayedValues()[monthView.getCurrentItem()]
                + dayView.getDisplayedValues()[dayView.getCurrentItem()] + " "
                + hourView.getDisplayedValues()[hourView.getCurrentItem()];
        // eraYear is the year as picked on the wheel, while year, month and day come from the
        // solar Calendar with its 0-based month turned back to 1 to 12; a late lunar date can give
        // a solar year one greater than eraYear.
        listener.onDateTimeSet(this, year, solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1,
                solar.get(Calendar.DAY_OF_MONTH), hour, showStr, hourKnown);
    }

    public interface OnDateTimeSetListener {
        /**
         * @param eraYear 所选的年（农历时为农历年）
         * @param month   公历月，1-12
         * @param hourKnown 选了具体的时（不是“未知”）
         */
        void onDateTimeSet(LunarDateTimeView view, int eraYear, int year, int month, int day, int hour,
                           String showStr, boolean hourKnown);
    }
}

/*
 * Reports the current, previous and next calendar year from a Calendar in the default time zone,
 * read fresh on each call, so the values follow a change of year.
 */
package year;

import java.util.Calendar;

/** The calendar years around today: last, current and next. */
public class YearManager {
    private static final YearManager INSTANCE = new YearManager();

    public static YearManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getLastYear() {
        return getCurrentYear() - 1;
    }

    public int getNextYear() {
        return getCurrentYear() + 1;
    }
}

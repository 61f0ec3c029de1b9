/*
 * Checks that formatTime cuts a fourteen-digit timestamp down to minutes and hands back text it
 * cannot parse unchanged.
 */
package app.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void orderTimeDropsSecondsAndKeepsWhatItCannotParse() {
        assertEquals("2024-02-29 13:05", DateUtils.INSTANCE.formatTime("20240229130559"));
        assertEquals("not a time", DateUtils.INSTANCE.formatTime("not a time"));
    }
}

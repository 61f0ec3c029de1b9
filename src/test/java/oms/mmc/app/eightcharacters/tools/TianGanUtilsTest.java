package oms.mmc.app.eightcharacters.tools;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.Solar;

import org.junit.Test;

import java.util.Calendar;

/** The wealth tab's 7-day chart: this week's days, Monday first, rated by their stem against the day master. */
public class TianGanUtilsTest {

    @Test
    public void ratesEachDayOfThisWeekByItsStemAgainstTheDayMaster() {
        // For a 甲 day master, by stem 甲..癸: 比肩, 劫财, 食神, 伤官, 偏财, 正财, 七杀, 正官, 偏印, 正印.
        int[] jiaLevels = {1, 0, 3, 3, 4, 5, 2, 2, 1, 1};
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int mondayStem = Solar.fromYmd(monday.get(Calendar.YEAR), monday.get(Calendar.MONTH) + 1,
                monday.get(Calendar.DAY_OF_MONTH)).getLunar().getDayGanIndex();
        int[] week = TianGanUtils.getWeekIndexes(0);
        assertEquals(7, week.length);
        for (int i = 0; i < 7; i++) {
            assertEquals(jiaLevels[(mondayStem + i) % 10], week[i]);
        }
    }
}

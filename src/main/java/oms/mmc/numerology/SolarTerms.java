package oms.mmc.numerology;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 二十四节气的交节时刻，交给 cn.6tail:lunar。
 */
public class SolarTerms {

    /**
     * @param termIndex 0 = 小寒, 1 = 大寒, 2 = 立春 … 23 = 冬至（均在 year 年内）
     */
    public static Calendar getTermCalendar(int year, int termIndex) {
        // 农历 year 年的节气表从上一年大雪起，前两项属上一年
        List<Solar> terms = new ArrayList<Solar>(
                com.nlf.calendar.Lunar.fromYmd(year, 1, 1).getJieQiTable().values());
        return Lunar.toCalendar(terms.get(termIndex + 2));
    }
}

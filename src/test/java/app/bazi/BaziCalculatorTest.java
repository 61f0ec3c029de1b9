/*
 * Checks one eight-character chart end to end under Robolectric: a male born at noon on 1 January
 * 2000 must give the expected four pillars, ten-god labels, hidden stems, nayin, void branches,
 * first luck pillar with its start and age, and two growth-stage labels from BaziUtils.
 */
package app.bazi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.entity.Bazi;
import oms.mmc.app.eightcharacters.tools.BaziUtils;

@RunWith(RobolectricTestRunner.class)
public class BaziCalculatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** 2000-01-01 12:00，男：己卯 丙子 戊午 戊午（立春前仍属己卯年，大雪后为子月，午时起戊午）。 */
    @Test
    public void chartOfNewYear2000() {
        Calendar birth = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of the current time, so the birth time is
        // exactly 12:00:00.000 in the default zone.
        birth.clear();
        birth.set(2000, Calendar.JANUARY, 1, 12, 0);
        Bazi bazi = BaziCalculator.createBazi(context, "Test", 1, birth.getTimeInMillis(), false, null);

        assertEquals("己卯丙子戊午戊午", bazi.getNianGan() + bazi.getNianZhi() + bazi.getYueGan()
                + bazi.getYueZhi() + bazi.getRiGan() + bazi.getRiZhi() + bazi.getShiGan() + bazi.getShiZhi());
        // 日主戊土：己为劫财，丙为偏印，戊为比肩
        assertArrayEquals(new String[]{"劫", "枭", "日元", "比"}, bazi.getShiShenTianGanJianStr());
        assertEquals("乙", bazi.getZanggans()[0].toString());
        assertEquals("癸", bazi.getZanggans()[1].toString());
        assertEquals("丁己", bazi.getZanggans()[2].toString());
        assertEquals("城头土", bazi.getNayins()[0]);
        assertEquals("涧下水", bazi.getNayins()[1]);
        assertEquals("天上火", bazi.getNayins()[2]);
        // 戊午在甲寅旬，空子丑；己卯在甲戌旬，空申酉
        assertEquals("子丑", bazi.getRikong());
        assertEquals("申酉", bazi.getNiankong());
        // 阴年男命逆排：丙子之前为乙亥；大雪（1999-12-07 晚）至生时约 24.6 天，三天一年，约 8 年后起运
        assertEquals("乙\n亥", bazi.getDayunCyclicaYears()[0].toString());
        // The age asserted next runs one above this start value: a start of 8 gives a first
        // luck-period age of 9.
        assertEquals(8, bazi.getQidayun()[0]);
        assertEquals(9, bazi.getDayunAges()[0]);
        // 甲木长生在亥、帝旺在卯
        assertEquals("长生", BaziUtils.getStemBranchText(context, 0, 11));
        assertEquals("帝旺", BaziUtils.getStemBranchText(context, 0, 3));
    }
}

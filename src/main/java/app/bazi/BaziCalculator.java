/*
 * Turns a birth moment given in epoch milliseconds into a filled Bazi record for display.
 * calculateBazi converts the millis to a Calendar and then, through LunarConverter, to a Lunar
 * object. The helpers read stem and branch indexes from the Lunar (or from the Calendar, for the
 * ming-gong and shen-gong calculators) and map them to resource strings or colored spans. A stem
 * or branch is colored by looking up its element index (0–4) in an order table and then the
 * matching color and icon resource. The class keeps no per-call fields, so the one lazily created
 * instance behind createBazi and getInstance can be shared. Each helper recomputes the tai yuan,
 * ming-gong and shen-gong indexes it needs rather than receiving them.
 */
package app.bazi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.entity.Bazi;
import oms.mmc.app.eightcharacters.tools.BaziUtils;
import oms.mmc.app.eightcharacters.tools.BirthInfoFormatter;
import oms.mmc.app.eightcharacters.tools.ElementUtils;
import oms.mmc.app.eightcharacters.tools.FortuneScorer;
import oms.mmc.app.eightcharacters.tools.GuanXiCalculator;
import oms.mmc.app.eightcharacters.tools.HiddenStemUtils;
import oms.mmc.app.eightcharacters.tools.KongWangTable;
import oms.mmc.app.eightcharacters.tools.MingGongCalculator;
import oms.mmc.app.eightcharacters.tools.PillarNumbers;
import oms.mmc.app.eightcharacters.tools.RiZhuStrengthCalculator;
import oms.mmc.app.eightcharacters.tools.ShenGongCalculator;
import oms.mmc.app.eightcharacters.tools.ShenShaCalculator;
import oms.mmc.app.eightcharacters.tools.ShiShenTable;
import oms.mmc.app.eightcharacters.tools.XiShenCalculator;
import oms.mmc.app.eightcharacters.tools.YunChengCallback;
import oms.mmc.numerology.DayunCalculator;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.numerology.NumerologyShiShenTable;
import oms.mmc.user.PersonMap;

/**
 * 用电脑算个命， 输入个人信息，输出排出的八字结果
 */
public class BaziCalculator {

    /**
     * Element index for each of the 10 heavenly stems. The value selects an entry in
     * wuXingColorIds and wuXingIconIds, so 0 is the gold resource, 1 wood, 2 water, 3 fire and 4
     * earth. Stems come in pairs: stems 0 and 1 map to 1 (wood) and stems 6 and 7 map to 0 (gold).
     * tianGanSpannable reads this table.
     */
    public static final int[] wuXingOrder = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};

    /**
     * The five element indexes, in the same 0–4 order as the color and icon arrays.
     */
    public static final int[] wuXingIndexes = {0, 1, 2, 3, 4};

    /**
     * Holds the same stem-to-element values as wuXingOrder, entry for entry.
     */
    public static final int[] tianGanWuXingOrder = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};

    /**
     * Element index for each of the 12 earthly branches, on the same 0–4 scale. For example,
     * branch 0 maps to 2 (the water resource) and branch 1 maps to 4 (earth).
     */
    public static final int[] diZhiWuXingOrder = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};

    /**
     * diZhiSpannable reads this private table; its values match diZhiWuXingOrder entry for entry.
     */
    private static final int[] diZhiWuXingIndexes = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};

    /**
     * One row per branch (12 rows), each listing one to three element indexes. The first entry of
     * each row equals that branch's value in diZhiWuXingOrder; for example, row 1 starts with 4
     * and diZhiWuXingOrder[1] is 4.
     */
    public static final int[][] hiddenGanWuXingTable = {
            {2},
            {4, 2, 0},
            {1, 3, 4},
            {1},
            {4, 1, 2},
            {3, 0, 4},
            {3, 4},
            {4, 3, 1},
            {0, 2, 4},
            {0},
            {4, 0, 3},
            {2, 1}
    };

    /**
     * Small element icons indexed by element index 0–4. The order must stay aligned with
     * wuXingColorIds and with the order tables above, or a character would get another element's
     * icon.
     */
    private static final int[] wuXingIconIds = new int[]{
            R.drawable.eightcharacters_gold_small,
            R.drawable.eightcharacters_wood_small,
            R.drawable.eightcharacters_water_small,
            R.drawable.eightcharacters_fire_small,
            R.drawable.eightcharacters_earth_small,
    };

    /**
     * Text colors indexed by element index, in the same gold, wood, water, fire, earth order as
     * the icons.
     */
    private static final int[] wuXingColorIds = new int[]{
            R.color.eightcharacters_color_gold,
            R.color.eightcharacters_color_wood,
            R.color.eightcharacters_color_water,
            R.color.eightcharacters_color_fire,
            R.color.eightcharacters_color_earth,
    };

    /**
     * Twelve zodiac images indexed by Lunar.getAnimal(), so that call must return a value from 0
     * to 11.
     */
    private static final int[] zodiacPhotoIds = {
            R.drawable.eightcharacters_zodiac_0, R.drawable.eightcharacters_zodiac_1,
            R.drawable.eightcharacters_zodiac_2, R.drawable.eightcharacters_zodiac_3,
            R.drawable.eightcharacters_zodiac_4, R.drawable.eightcharacters_zodiac_5,
            R.drawable.eightcharacters_zodiac_6, R.drawable.eightcharacters_zodiac_7,
            R.drawable.eightcharacters_zodiac_8, R.drawable.eightcharacters_zodiac_9,
            R.drawable.eightcharacters_zodiac_10, R.drawable.eightcharacters_zodiac_11,
    };

    /**
     * Indexed as dishiTable[dayStem][branch]; each value 0–11 selects a name from the
     * eightcharacters_dishis string array. Even rows count up and odd rows count down as the
     * branch index rises, and rows 2 and 4 (also rows 3 and 5) are identical. Example: day stem 1
     * with branch 6 gives 0.
     */
    public static final int[][] dishiTable = {
            {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0},
            {6, 5, 4, 3, 2, 1, 0, 11, 10, 9, 8, 7},
            {10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 11, 10},
            {10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 11, 10},
            {7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6},
            {0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1},
            {4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3},
            {3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4}
    };

    /**
     * One row per lunar month 1–12, read at row month − 1. Each row is an ordering of all five
     * element indexes, and getWangXiangXiuQiuSi concatenates their names. Rows 2, 5, 8 and 11 are
     * identical, and the other months come in pairs; for example, months 4 and 5 both use {3, 4,
     * 1, 2, 0}.
     */
    private static final int[][] wangXiangTable = {
            {1, 3, 2, 0, 4}, {1, 3, 2, 0, 4}, {4, 0, 3, 1, 2},
            {3, 4, 1, 2, 0}, {3, 4, 1, 2, 0}, {4, 0, 3, 1, 2},
            {0, 2, 4, 3, 1}, {0, 2, 4, 3, 1}, {4, 0, 3, 1, 2},
            {2, 1, 0, 4, 3}, {2, 1, 0, 4, 3}, {4, 0, 3, 1, 2},
    };

    /**
     * Lazily created shared instance; getInstance reads and writes it only while holding the class
     * lock.
     */
    static BaziCalculator instance = null;

    /**
     * 输出：八字相关
     *
     * @param bdMillis 出生时间【公历】，毫秒数
     * @return 八字类
     */
    public static Bazi createBazi(Context context, String name, int sex, long bdMillis,
                                  boolean qianzaokunzao, PersonMap personMap) {
        // Static entry point that forwards every argument unchanged to the shared instance's
        // calculateBazi.
        return getInstance().calculateBazi(context, name, sex, bdMillis, qianzaokunzao, personMap);
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private BaziCalculator() {
    }

    //实现单例
    public static BaziCalculator getInstance() {
        // Locking on the class object on every call stops two threads from each creating an
        // instance. The null check inside the lock means getInstance runs the constructor at most
        // once.
        synchronized (BaziCalculator.class) {
            if (instance == null) {
                instance = new BaziCalculator();
            }
            return instance;
        }
    }

    /**
     * 输出：旺相休囚死
     */
    private String getWangXiangXiuQiuSi(Context context, Lunar ln) {
        // The lunar month chooses a row of wangXiangTable.
        int monthNum = ln.getLunarMonth();
        // Month numbers above 12 are folded back into 1–12, so 13 uses the same row as month 1.
        // The index monthNum − 1 below still needs a month of at least 1.
        if (monthNum > 12) {
            monthNum = monthNum - 12;
        }
        String nt = "" + monthNum + "" + monthNum;
        // Example: month 5 selects row 4, {3, 4, 1, 2, 0}.
        int[] wangxiangs = wangXiangTable[monthNum - 1];
        String wxxqs = "";
        // Appends the element name at each index in row order, giving five names joined with no
        // separator. The string array is fetched from resources again on each pass.
        for (int i : wangxiangs) {
            wxxqs += context.getResources().getStringArray(
                    R.array.eightcharacters_bazi_wangxiangxiuqiusi_wuxing)[i];
        }
        return wxxqs;
    }

    private String getXiYongShen(final Context context, Lunar ln) {
        // Delegates entirely to FortuneScorer, built from the same lunar data and context.
        FortuneScorer ts = new FortuneScorer(ln, context);
        return ts.getXiYongShen();
    }


    /*空亡*/
    private String getYueGanZhi(Context context, Lunar lunarCalendar) {
        // Splits the month pillar's sexagenary number into stem and branch indexes and looks up
        // that pair's name in KongWangTable. The day, year and hour versions below do the same for
        // their own pillars.
        int cyclicalMonth = lunarCalendar.getCyclicalMonth();
        int tiangan = Lunar.getTianGanIndex(cyclicalMonth);
        int dizhi = Lunar.getDiZhiIndex(cyclicalMonth);
        return KongWangTable.getKongWangName(context, tiangan, dizhi);
    }

    /**
     * Builds seven colored strings of hidden stems, one per branch.
     */
    private SpannableStringBuilder[] getZangGans(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        int nianZhi = BaziUtils.getYearZhiIndex(lunarCalendar);
        int yueZhi = BaziUtils.getMonthZhiIndex(lunarCalendar);
        int riZhi = BaziUtils.getDayZhiIndex(lunarCalendar);
        int shiZhi = BaziUtils.getTimeZhiIndex(lunarCalendar);
        // Element [1] of each of these three results is used as a branch index, here and in the
        // other helpers that make the same calls; element [0] is used as a stem elsewhere.
        int[] xiDirections = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        // The seven slots line up with the seven entries of zhi: the four pillars, then the tai
        // yuan, ming-gong and shen-gong branches.
        SpannableStringBuilder[] arr = new SpannableStringBuilder[7];
        int[] zhi = new int[]{
                nianZhi, yueZhi, riZhi, shiZhi,
                xiDirections[1], mingGongDirections[1], shenGongDirections[1]
        };
        for (int i = 0; i < arr.length; i++) {
            int diZhiIndex = zhi[i];
            // ElementUtils returns stem indexes for the branch. Each one is rendered as a colored
            // stem without an icon and appended, so a branch with three stems yields three colored
            // characters in one builder.
            int[] hiddenGanIndexes = ElementUtils.getElementIndexes(diZhiIndex);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int j = 0; j < hiddenGanIndexes.length; j++) {
                int tianGanIndex = hiddenGanIndexes[j];
                ssb.append(tianGanSpannable(context, tianGanIndex, false));
            }
            arr[i] = ssb;
        }
        return arr;
    }


    private String[] getZhiShens(Context context, Lunar lunarCalendar) {
        // Four entries, for the year, month, day and hour branches in that order, each judged
        // against the day stem.
        String[] arr = new String[4];
        int tianGanIndex = Lunar.getTianGanIndex(lunarCalendar.getCyclicalDay());
        int diZhiIndex1 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalYear());
        int[] diZhiIndexes1 = ElementUtils.getElementIndexes(diZhiIndex1);
        int diZhiIndex2 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalMonth());
        int[] diZhiIndexes2 = ElementUtils.getElementIndexes(diZhiIndex2);
        int diZhiIndex3 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalDay());
        int[] diZhiIndexes3 = ElementUtils.getElementIndexes(diZhiIndex3);
        int diZhiIndex4 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalTime());
        int[] diZhiIndexes4 = ElementUtils.getElementIndexes(diZhiIndex4);
        // Each name comes from the day stem combined with the full list of stem indexes that
        // ElementUtils returns for that branch.
        arr[0] = YunChengCallback.getYunChengName(context, tianGanIndex, diZhiIndexes1);
        arr[1] = YunChengCallback.getYunChengName(context, tianGanIndex, diZhiIndexes2);
        arr[2] = YunChengCallback.getYunChengName(context, tianGanIndex, diZhiIndexes3);
        arr[3] = YunChengCallback.getYunChengName(context, tianGanIndex, diZhiIndexes4);
        return arr;
    }

    private int[] getDayunAges(Context context, Lunar lunarCalendar, int sex) {
        // Only the first eight ages are kept. dc.getAges() must therefore return at least eight
        // entries, or the copy throws ArrayIndexOutOfBoundsException.
        int[] ret = new int[8];
        int yearSolar = lunarCalendar.getSolarYear();
        // The sex value is passed through unchecked, so values other than 0 and 1 also reach
        // DayunCalculator.
        DayunCalculator dc = new DayunCalculator(lunarCalendar, sex);
        int[] ages = dc.getAges();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = ages[i];
        }
        return ret;
    }

    /*大运干支年 - 干 - 带颜色的*/
    private SpannableStringBuilder[] getDayunCyclicalYears(Context context, Lunar lunarCalendar, int sex) {
        DayunCalculator dc = new DayunCalculator(lunarCalendar, sex);
        // The result has eight slots while the loop runs over getGanZhis(). More than eight
        // entries would overflow the array, and fewer would leave the trailing slots null.
        SpannableStringBuilder[] ret = new SpannableStringBuilder[8];
        int[] cylClicals = dc.getGanZhis();
        for (int i = 0; i < cylClicals.length; i++) {
            // Each luck-period sexagenary number is split into stem and branch, which are rendered
            // as a colored stem above a colored branch, separated by a newline.
            int tiangan = Lunar.getTianGanIndex(cylClicals[i]);
            int dizhi = Lunar.getDiZhiIndex(cylClicals[i]);
            SpannableStringBuilder sbd = new SpannableStringBuilder();
            sbd.append(tianGanSpannable(context, tiangan, false));
            sbd.append("\n");
            sbd.append(diZhiSpannable(context, dizhi, false));
            ret[i] = sbd;
        }
        return ret;
    }

    private String[] getDishis(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        // Seven names in the same slot order as getZangGans: the four pillar branches, then the
        // tai yuan, ming-gong and shen-gong branches.
        String[] dishiStrs = new String[7];
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarCalendar);
        int nianZhiIndex = BaziUtils.getYearZhiIndex(lunarCalendar);
        int yueZhiIndex = BaziUtils.getMonthZhiIndex(lunarCalendar);
        int riZhiIndex = BaziUtils.getDayZhiIndex(lunarCalendar);
        int shiZhiIndex = BaziUtils.getTimeZhiIndex(lunarCalendar);
        int[] xiDirections = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        int[] zhiIndexs = new int[]{
                nianZhiIndex, yueZhiIndex, riZhiIndex, shiZhiIndex,
                xiDirections[1], mingGongDirections[1], shenGongDirections[1]};
        // Example: day stem 0 with year branch 0 gives dishiTable[0][0] = 1, so slot 0 receives
        // the name at index 1 of the dishis array.
        for (int i = 0; i < zhiIndexs.length; i++) {
            int value = zhiIndexs[i];
            // The row is the day stem and the column the branch, so the day stem must be 0–9 and
            // every branch 0–11.
            int dishiIndex = dishiTable[dayGanIndex][value];
            dishiStrs[i] = context.getResources().getStringArray(
                    R.array.eightcharacters_dishis)[dishiIndex];
        }
        return dishiStrs;
    }

    public SpannableString diZhiSpannable(Context context, int diZhiIndex, boolean useIcon) {
        // Resolves the branch character and its element index; the element drives both the color
        // and the icon.
        String diZhi = Lunar.getDiZhiString(context, diZhiIndex);
        int wuXingIndex = diZhiWuXingIndexes[diZhiIndex];
        SpannableString spString;
        // With an icon, a trailing space is appended and then covered by an ImageSpan, so the icon
        // appears right after the character. The color span here covers the whole string,
        // including that space.
        if (useIcon) {
            spString = new SpannableString(diZhi + " ");
            int colorId = wuXingColorIds[wuXingIndex];
            int iconId = wuXingIconIds[wuXingIndex];
            spString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    0, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The image occupies exactly the one-character range of the trailing space, from
            // diZhi.length() to diZhi.length() + 1.
            spString.setSpan(new ImageSpan(context, iconId), diZhi.length(), diZhi.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without an icon, the string is just the branch, colored over its full length.
            spString = new SpannableString(diZhi);
            int colorId = wuXingColorIds[wuXingIndex];
            spString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    0, diZhi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }

    private String[][] getFuXings(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        // Seven rows of three names each, in the same slot order as getDishis.
        String[][] fuxings = new String[7][];
        String[] arr1 = new String[3];
        String[] arr2 = new String[3];
        String[] arr3 = new String[3];
        String[] arr4 = new String[3];
        String[] arr5 = new String[3];
        String[] arr6 = new String[3];
        String[] arr7 = new String[3];
        int tiangan = Lunar.getTianGanIndex(lunarCalendar.getCyclicalDay());
        int diZhiIndex1 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalYear());
        int[] diZhiIndexes1 = ElementUtils.getElementIndexes(diZhiIndex1);
        int diZhiIndex2 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalMonth());
        int[] diZhiIndexes2 = ElementUtils.getElementIndexes(diZhiIndex2);
        int diZhiIndex3 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalDay());
        int[] diZhiIndexes3 = ElementUtils.getElementIndexes(diZhiIndex3);
        int diZhiIndex4 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalTime());
        int[] diZhiIndexes4 = ElementUtils.getElementIndexes(diZhiIndex4);
        // Only the branch component [1] of the tai yuan result is used here.
        int diZhiIndex5 = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar)[1];
        int[] diZhiIndexes5 = ElementUtils.getElementIndexes(diZhiIndex5);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int diZhiIndex6 = mingGongDirections[1];
        int[] diZhiIndexes6 = ElementUtils.getElementIndexes(diZhiIndex6);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        int diZhiIndex7 = shenGongDirections[1];
        int[] diZhiIndexes7 = ElementUtils.getElementIndexes(diZhiIndex7);
        // Each getYunChengNames result must have at least three entries, because the copies below
        // read indexes 0, 1 and 2; any extra entries are dropped.
        String[] arr11 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes1);
        String[] arr22 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes2);
        String[] arr33 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes3);
        String[] arr44 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes4);
        String[] arr55 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes5);
        String[] arr66 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes6);
        String[] arr77 = YunChengCallback.getYunChengNames(context, tiangan, diZhiIndexes7);
        arr1[0] = arr11[0];
        arr1[1] = arr11[1];
        arr1[2] = arr11[2];
        fuxings[0] = arr1;
        arr2[0] = arr22[0];
        arr2[1] = arr22[1];
        arr2[2] = arr22[2];
        fuxings[1] = arr2;
        arr3[0] = arr33[0];
        arr3[1] = arr33[1];
        arr3[2] = arr33[2];
        fuxings[2] = arr3;
        arr4[0] = arr44[0];
        arr4[1] = arr44[1];
        arr4[2] = arr44[2];
        fuxings[3] = arr4;
        arr5[0] = arr55[0];
        arr5[1] = arr55[1];
        arr5[2] = arr55[2];
        fuxings[4] = arr5;
        arr6[0] = arr66[0];
        arr6[1] = arr66[1];
        arr6[2] = arr66[2];
        fuxings[5] = arr6;
        arr7[0] = arr77[0];
        arr7[1] = arr77[1];
        arr7[2] = arr77[2];
        fuxings[6] = arr7;
        return fuxings;
    }

    private String[][] getShiShenDiZhiJian(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        // Four rows of three names, for the year, month, day and hour branches. It is built the
        // same way as getFuXings, but the names come from HiddenStemUtils.
        String[][] shishendizhijian = new String[4][];
        String[] arr1 = new String[3];
        String[] arr2 = new String[3];
        String[] arr3 = new String[3];
        String[] arr4 = new String[3];
        int tiangan = Lunar.getTianGanIndex(lunarCalendar.getCyclicalDay());
        int diZhiIndex1 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalYear());
        int[] diZhiIndexes1 = ElementUtils.getElementIndexes(diZhiIndex1);
        int diZhiIndex2 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalMonth());
        int[] diZhiIndexes2 = ElementUtils.getElementIndexes(diZhiIndex2);
        int diZhiIndex3 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalDay());
        int[] diZhiIndexes3 = ElementUtils.getElementIndexes(diZhiIndex3);
        int diZhiIndex4 = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalTime());
        int[] diZhiIndexes4 = ElementUtils.getElementIndexes(diZhiIndex4);
        // Every name list must hold at least three entries; only the first three are copied.
        String[] arr11 = HiddenStemUtils.getHiddenStemNames(context, tiangan, diZhiIndexes1);
        String[] arr22 = HiddenStemUtils.getHiddenStemNames(context, tiangan, diZhiIndexes2);
        String[] arr33 = HiddenStemUtils.getHiddenStemNames(context, tiangan, diZhiIndexes3);
        String[] arr44 = HiddenStemUtils.getHiddenStemNames(context, tiangan, diZhiIndexes4);
        arr1[0] = arr11[0];
        arr1[1] = arr11[1];
        arr1[2] = arr11[2];
        shishendizhijian[0] = arr1;
        arr2[0] = arr22[0];
        arr2[1] = arr22[1];
        arr2[2] = arr22[2];
        shishendizhijian[1] = arr2;
        arr3[0] = arr33[0];
        arr3[1] = arr33[1];
        arr3[2] = arr33[2];
        shishendizhijian[2] = arr3;
        arr4[0] = arr44[0];
        arr4[1] = arr44[1];
        arr4[2] = arr44[2];
        shishendizhijian[3] = arr4;

        return shishendizhijian;
    }

    /**
     * Fills the eight pillar fields of bazi in two forms, colored spans without icons and plain
     * strings, both taken from the same stem and branch indexes.
     */
    private void fillPillars(Context context, Lunar lunarCalendar, Bazi bazi) {
        int nianGanIndex = BaziUtils.getYearGanIndex(lunarCalendar);
        int nianZhiIndex = BaziUtils.getYearZhiIndex(lunarCalendar);
        int yueGanIndex = BaziUtils.getMonthGanIndex(lunarCalendar);
        int yueZhiIndex = BaziUtils.getMonthZhiIndex(lunarCalendar);
        int riGanIndex = BaziUtils.getDayGanIndex(lunarCalendar);
        int riZhiIndex = BaziUtils.getDayZhiIndex(lunarCalendar);
        int shiGanIndex = BaziUtils.getTimeGanIndex(lunarCalendar);
        int shiZhiIndex = BaziUtils.getTimeZhiIndex(lunarCalendar);
        String nianGan = Lunar.getTianGanString(context, nianGanIndex);
        String yueGan = Lunar.getTianGanString(context, yueGanIndex);
        String riGan = Lunar.getTianGanString(context, riGanIndex);
        String shiGan = Lunar.getTianGanString(context, shiGanIndex);
        String nianZhi = Lunar.getDiZhiString(context, nianZhiIndex);
        String yueZhi = Lunar.getDiZhiString(context, yueZhiIndex);
        String riZhi = Lunar.getDiZhiString(context, riZhiIndex);
        String shiZhi = Lunar.getDiZhiString(context, shiZhiIndex);
        bazi.setNianGanColor(tianGanSpannable(context, nianGanIndex, false));
        bazi.setYueGanColor(tianGanSpannable(context, yueGanIndex, false));
        bazi.setRiGanColor(tianGanSpannable(context, riGanIndex, false));
        bazi.setShiGanColor(tianGanSpannable(context, shiGanIndex, false));
        bazi.setNianZhiColor(diZhiSpannable(context, nianZhiIndex, false));
        bazi.setYueZhiColor(diZhiSpannable(context, yueZhiIndex, false));
        bazi.setRiZhiColor(diZhiSpannable(context, riZhiIndex, false));
        bazi.setShiZhiColor(diZhiSpannable(context, shiZhiIndex, false));
        bazi.setNianGan(nianGan);
        bazi.setNianZhi(nianZhi);
        bazi.setYueGan(yueGan);
        bazi.setYueZhi(yueZhi);
        bazi.setRiGan(riGan);
        bazi.setRiZhi(riZhi);
        bazi.setShiGan(shiGan);
        bazi.setShiZhi(shiZhi);
    }

    /**
     * 输出：八字相关
     */
    public Bazi calculateBazi(Context context, String name, int sex, long bdMillis,
                              boolean qianzaokunzao, PersonMap personMap) {
        //公历
        Calendar solarInstance = Calendar.getInstance();
        // Calendar.getInstance() uses the device's default time zone, which decides the local date
        // and hour fields that solarInstance carries into the conversion.
        solarInstance.setTimeInMillis(bdMillis);
        //农历
        Lunar lunarCalendar = LunarConverter.solarToLunar(solarInstance);
        // The helpers below each fill one or two fields of this record.
        Bazi result = new Bazi();
        result.setName(name);
        // Sex 0 selects the female label and 1 the male label. Any other value leaves the sex
        // field unset, while the raw value still goes to the luck-period helpers further down.
        if (sex == 0) {
            int resId = R.string.eightcharacters_female;
            result.setSex(context.getString(resId));
        } else if (sex == 1) {
            int resId = R.string.eightcharacters_male;
            result.setSex(context.getString(resId));
        }
        result.setGongli(BirthInfoFormatter.formatSolarBirthday(context, bdMillis, personMap));
        result.setNongli(BirthInfoFormatter.formatLunarBirthday(context, bdMillis, personMap));
        result.setSuiNianStr(getSuiNianStr(context, lunarCalendar));
        int animalIndex = lunarCalendar.getAnimal();
        // The same animal index selects both the image and the zodiac name.
        result.setZodiacPhotoId(zodiacPhotoIds[animalIndex]);
        result.setZodiac(Lunar.getAnimal(context, animalIndex));
        // fillPillars writes straight into result instead of returning values.
        fillPillars(context, lunarCalendar, result);
        result.setShishens(getShiShens(context, solarInstance, lunarCalendar));
        result.setShiShenTianGanJianStr(getShiShenTianGanJian(context, solarInstance, lunarCalendar));
        // The qianzaokunzao flag is used as the useIcon switch, so true gives each pillar
        // character an element icon.
        result.setQianzaoKunzaos(buildQianZaoKunZao(context, lunarCalendar, qianzaokunzao));
        result.setZanggans(getZangGans(context, lunarCalendar, solarInstance));
        result.setZhishens(getZhiShens(context, lunarCalendar));
        result.setFuXings(getFuXings(context, lunarCalendar, solarInstance));
        result.setShiShenDiZhiJianStr(getShiShenDiZhiJian(context, lunarCalendar, solarInstance));
        result.setNayins(getNayins(context, lunarCalendar, solarInstance));
        result.setDishis(getDishis(context, lunarCalendar, solarInstance));
        // The progress fields take pillar numbers as follows: gold gets the day, wood the luck,
        // water the hour, fire the month and earth the year. The text fields below use the same
        // pairing.
        result.setGoldProgress(PillarNumbers.getDayNumber(lunarCalendar));
        result.setWoodProgress(PillarNumbers.getLuckNumber(lunarCalendar));
        result.setWaterProgress(PillarNumbers.getHourNumber(lunarCalendar));
        result.setFireProgress(PillarNumbers.getMonthNumber(lunarCalendar));
        result.setEarthProgress(PillarNumbers.getYearNumber(lunarCalendar));
        result.setGoldProgressStr(PillarNumbers.getDayText(lunarCalendar));
        result.setWoodProgressStr(PillarNumbers.getLuckText(lunarCalendar));
        result.setWaterProgressStr(PillarNumbers.getHourText(lunarCalendar));
        result.setFireProgressStr(PillarNumbers.getMonthText(lunarCalendar));
        result.setEarthProgressStr(PillarNumbers.getYearText(lunarCalendar));
        result.setXiyongShen(getXiYongShen(context, lunarCalendar));
        // getTaiYuan also calls result.setTaiyuanStr as a side effect, so this one call writes two
        // fields of result.
        result.setTaiyuan(getTaiYuan(context, result, lunarCalendar));
        result.setMinggong(getMingGong(context, solarInstance));
        result.setShengong(getShenGong(context, solarInstance));
        result.setRikong(getRiKong(context, lunarCalendar));
        result.setNiankong(getNianKong(context, lunarCalendar));
        // getYueGanZhi returns the month pillar's void name, which is stored here as yuekong.
        result.setYuekong(getYueGanZhi(context, lunarCalendar));
        result.setShikong(getShiKong(context, lunarCalendar));
        result.setTaiMingShenKongWangStr(getTaiMingShenKongWang(context, lunarCalendar, solarInstance));
        // The same sex value also feeds getDayunAges and getDayunCyclicalYears below; each of the
        // three builds its own DayunCalculator from the same inputs.
        result.setQidayun(getQiDayun(context, lunarCalendar, sex));
        result.setWangxiangxiuqiusi(getWangXiangXiuQiuSi(context, lunarCalendar));
        // Day-master strength, relations, and shen sha come from external calculators that receive
        // the same context, lunar and solar inputs.
        result.setRizhuWangruo(RiZhuStrengthCalculator.getRiZhuWangRuo(context, lunarCalendar));
        result.setTianGanGuanXiStr(GuanXiCalculator.getTianGanGuanXiStr(context, lunarCalendar, solarInstance));
        result.setDiZhiGuanXiStr(GuanXiCalculator.getDiZhiGuanXiStr(context, lunarCalendar, solarInstance));
        result.setShenShaArr(ShenShaCalculator.getShenShaArray(context, lunarCalendar, solarInstance));
        result.setDayunAges(getDayunAges(context, lunarCalendar, sex));
        result.setDayunCyclicaYears(getDayunCyclicalYears(context, lunarCalendar, sex));
        return result;
    }

    private String getRiKong(Context context, Lunar lunarCalendar) {
        // For the day pillar, both stem and branch come from the day's sexagenary number.
        int tiangan = Lunar.getTianGanIndex(lunarCalendar.getCyclicalDay());
        int dizhi = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalDay());
        return KongWangTable.getKongWangName(context, tiangan, dizhi);
    }

    private String getNianKong(Context context, Lunar lunarCalendar) {
        // Same lookup, driven by the year pillar's sexagenary number.
        int tiangan = Lunar.getTianGanIndex(lunarCalendar.getCyclicalYear());
        int dizhi = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalYear());
        return KongWangTable.getKongWangName(context, tiangan, dizhi);
    }

    /*空亡*/
    private String getShiKong(Context context, Lunar lunarCalendar) {
        // Same lookup, driven by the hour pillar's sexagenary number.
        int tiangan = Lunar.getTianGanIndex(lunarCalendar.getCyclicalTime());
        int dizhi = Lunar.getDiZhiIndex(lunarCalendar.getCyclicalTime());
        return KongWangTable.getKongWangName(context, tiangan, dizhi);
    }

    /*胎元、命宫、身宫的空亡*/
    private String[] getTaiMingShenKongWang(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        // Three names, in the order tai yuan, ming gong, shen gong. Each lookup passes element [0]
        // as the stem and [1] as the branch.
        String[] kongWangs = new String[3];
        int[] taiYuanDirections = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        kongWangs[0] = KongWangTable.getKongWangName(context, taiYuanDirections[0], taiYuanDirections[1]);
        kongWangs[1] = KongWangTable.getKongWangName(context, mingGongDirections[0], mingGongDirections[1]);
        kongWangs[2] = KongWangTable.getKongWangName(context, shenGongDirections[0], shenGongDirections[1]);
        return kongWangs;
    }

    private String[] getShenGong(Context context, Calendar solarInstance) {
        // Two strings: the stem name followed by the branch name.
        String[] shenGong = new String[2];
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        // Reads the names straight from the oms_mmc string arrays, whereas getMingGong goes
        // through Lunar's string helpers.
        String[] tianGans = context.getResources().getStringArray(R.array.oms_mmc_tian_gan);
        String[] diZhis = context.getResources().getStringArray(R.array.oms_mmc_di_zhi);
        shenGong[0] = tianGans[shenGongDirections[0]];
        shenGong[1] = diZhis[shenGongDirections[1]];
        return shenGong;
    }

    private String[] getMingGong(Context context, Calendar solarInstance) {
        String[] mingGong = new String[2];
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        mingGong[0] = Lunar.getTianGanString(context, mingGongDirections[0]);
        mingGong[1] = Lunar.getDiZhiString(context, mingGongDirections[1]);
        return mingGong;
    }

    private String getTaiYuan(Context context, Bazi bazi, Lunar lunarCalendar) {
        // 胎元
        String[] taiYuan = new String[2];
        // The same XiShenCalculator result that other helpers use for the tai yuan slot; [0]
        // indexes the stem array and [1] the branch array.
        int[] taiYuanDirections = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);
        taiYuan[0] = context.getResources().getStringArray(R.array.oms_mmc_tian_gan)[taiYuanDirections[0]];
        taiYuan[1] = context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[taiYuanDirections[1]];
        // Stores the separate stem and branch strings on bazi and returns them joined with no
        // separator.
        bazi.setTaiyuanStr(taiYuan);
        return context.getResources().getStringArray(R.array.oms_mmc_tian_gan)
                [taiYuanDirections[0]]
                + context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[taiYuanDirections[1]];
    }

    private String[] getSuiNianStr(Context context, Lunar lunarCalendar) {
        // getSolarMonth() + 1 is added as integers before the empty string is appended, so a value
        // of 3 yields "4", not "31". The hour gets the eightcharacters_hour suffix.
        return new String[]{
                lunarCalendar.getSolarYear() + "", lunarCalendar.getSolarMonth() + 1 + "",
                lunarCalendar.getSolarDay() + "",
                lunarCalendar.getSolarHour() + context.getResources().getString(R.string.eightcharacters_hour)
        };
    }

    private String[] getShiShens(Context context, Calendar solarInstance, Lunar lunarCalendar) {
        // Seven ten-god names: the year, month, day and hour stems, then the tai yuan, ming-gong
        // and shen-gong stems, each compared with the day stem.
        String[] shiShenStr = new String[7];
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarCalendar);
        int yearGanIndex = BaziUtils.getYearGanIndex(lunarCalendar);
        int monthGanIndex = BaziUtils.getMonthGanIndex(lunarCalendar);
        int timeGanIndex = BaziUtils.getTimeGanIndex(lunarCalendar);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int[] directions = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);

        String nianShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, yearGanIndex);
        String yueShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, monthGanIndex);
        // The day slot holds a fixed label instead of a table lookup of the day stem against
        // itself.
        String riShiShen = context.getString(R.string.eightcharacters_riyuan);
        String shiShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, timeGanIndex);

        // Element [0] of each result supplies the stem that is compared with the day stem.
        String xiShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, directions[0]);
        String mingGongShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, mingGongDirections[0]);
        String shenGongShiShen = NumerologyShiShenTable.getShiShenName(context, dayGanIndex, shenGongDirections[0]);

        shiShenStr[0] = nianShiShen;
        shiShenStr[1] = yueShiShen;
        shiShenStr[2] = riShiShen;
        shiShenStr[3] = shiShiShen;
        shiShenStr[4] = xiShiShen;
        shiShenStr[5] = mingGongShiShen;
        shiShenStr[6] = shenGongShiShen;

        return shiShenStr;
    }

    private String[] getShiShenTianGanJian(Context context, Calendar solarInstance, Lunar lunarCalendar) {
        // Same four-pillar layout as the first four slots of getShiShens, but the names come from
        // ShiShenTable instead of NumerologyShiShenTable.
        String[] shiShenStr = new String[4];
        int dayGanIndex = BaziUtils.getDayGanIndex(lunarCalendar);
        int yearGanIndex = BaziUtils.getYearGanIndex(lunarCalendar);
        int monthGanIndex = BaziUtils.getMonthGanIndex(lunarCalendar);
        int timeGanIndex = BaziUtils.getTimeGanIndex(lunarCalendar);
        String nianShiShen = ShiShenTable.getShiShenName(context, dayGanIndex, yearGanIndex);
        String yueShiShen = ShiShenTable.getShiShenName(context, dayGanIndex, monthGanIndex);
        String riShiShen = context.getString(R.string.eightcharacters_riyuan);
        String shiShiShen = ShiShenTable.getShiShenName(context, dayGanIndex, timeGanIndex);

        shiShenStr[0] = nianShiShen;
        shiShenStr[1] = yueShiShen;
        shiShenStr[2] = riShiShen;
        shiShenStr[3] = shiShiShen;
        return shiShenStr;
    }

    /**
     * Builds one pillar as a colored stem, a newline, then a colored branch.
     */
    private SpannableStringBuilder buildPillarSpan(
            Context context, Lunar lunarCalendar, boolean useIcon, int index) {
        SpannableStringBuilder ssb;
        ssb = new SpannableStringBuilder();
        int tianGan;
        int diZhi;
        // Index 0–3 selects the year, month, day or hour pillar; any other index falls back to
        // stem 0 and branch 0.
        if (index == 0) {
            tianGan = BaziUtils.getYearGanIndex(lunarCalendar);
            diZhi = BaziUtils.getYearZhiIndex(lunarCalendar);
        } else if (index == 1) {
            tianGan = BaziUtils.getMonthGanIndex(lunarCalendar);
            diZhi = BaziUtils.getMonthZhiIndex(lunarCalendar);
        } else if (index == 2) {
            tianGan = BaziUtils.getDayGanIndex(lunarCalendar);
            diZhi = BaziUtils.getDayZhiIndex(lunarCalendar);
        } else if (index == 3) {
            tianGan = BaziUtils.getTimeGanIndex(lunarCalendar);
            diZhi = BaziUtils.getTimeZhiIndex(lunarCalendar);
        } else {
            tianGan = 0;
            diZhi = 0;
        }
        String nt = "" + diZhi;
        ssb.append(tianGanSpannable(context, tianGan, useIcon));
        ssb.append("\n");
        ssb.append(diZhiSpannable(context, diZhi, useIcon));
        return ssb;
    }

    private SpannableStringBuilder[] buildQianZaoKunZao(
            Context context, Lunar lunarCalendar, boolean useIcon) {
        SpannableStringBuilder[] arr;
        // Four pillars in year, month, day, hour order, matching buildPillarSpan's index.
        arr = new SpannableStringBuilder[4];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = buildPillarSpan(context, lunarCalendar, useIcon, i);
        }
        return arr;
    }

    /**
     * Mirrors diZhiSpannable for stems, taking the element through wuXingOrder.
     */
    public SpannableString tianGanSpannable(Context context, int tianGanIndex, boolean useIcon) {
        String tianGan = Lunar.getTianGanString(context, tianGanIndex);
        SpannableString spString;
        int wuXingIndex = wuXingOrder[tianGanIndex];
        if (useIcon) {
            spString = new SpannableString(tianGan + " ");
            int colorId = wuXingColorIds[wuXingIndex];
            int iconId = wuXingIconIds[wuXingIndex];
            // Unlike diZhiSpannable, the color span stops at the end of the stem text and does not
            // extend over the trailing space under the icon.
            spString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    0, tianGan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The icon replaces the single appended space.
            spString.setSpan(new ImageSpan(context, iconId),
                    tianGan.length(), tianGan.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spString = new SpannableString(tianGan);
            int colorId = wuXingColorIds[wuXingIndex];
            spString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    0, tianGan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }

    private String[] getNayins(Context context, Lunar lunarCalendar, Calendar solarInstance) {
        // Seven na yin names, in the same slot order as getDishis.
        String[] arr = new String[7];
        // The pillar sexagenary numbers are passed straight to Lunar.
        arr[0] = Lunar.getNaYingWuXingFromCyclica(context, lunarCalendar.getCyclicalYear());
        arr[1] = Lunar.getNaYingWuXingFromCyclica(context, lunarCalendar.getCyclicalMonth());
        arr[2] = Lunar.getNaYingWuXingFromCyclica(context, lunarCalendar.getCyclicalDay());
        arr[3] = Lunar.getNaYingWuXingFromCyclica(context, lunarCalendar.getCyclicalTime());
        int[] xiDirections = XiShenCalculator.getLuckyDirectionIndexes(context, lunarCalendar);
        // The other three entries arrive as separate stem and branch indexes, so they are first
        // recombined into one sexagenary number.
        int xiDirectionGz = getSexagenaryIndex(xiDirections[0], xiDirections[1]);
        arr[4] = Lunar.getNaYingWuXingFromCyclica(context, xiDirectionGz);
        int[] mingGongDirections = MingGongCalculator.getMingGongIndexes(context, solarInstance);
        int mingGongGz = getSexagenaryIndex(mingGongDirections[0], mingGongDirections[1]);
        String mingGong = Lunar.getNaYingWuXingFromCyclica(context, mingGongGz);
        int[] shenGongDirections = ShenGongCalculator.getShenGongIndexes(context, solarInstance);
        int shengongGz = getSexagenaryIndex(shenGongDirections[0], shenGongDirections[1]);
        String shengong = Lunar.getNaYingWuXingFromCyclica(context, shengongGz);
        arr[5] = mingGong;
        arr[6] = shengong;
        return arr;
    }

    /**
     * Combines a stem index (0–9) and a branch index (0–11) into a sexagenary index from 0 to 59.
     * This needs stem and branch of the same parity, as every valid pair has, so that (t − d) is
     * even. Trace: stem 2 with branch 0 gives (1 + 6) % 6 = 1, then 1·10 + 2 = 12. Stem 0 with
     * branch 10 gives (−5 + 6) % 6 = 1, which yields 10. Stem 9 with branch 11 gives 5, which
     * yields 59.
     */
    public int getSexagenaryIndex(int tiangan, int dizhi) {
        // Adding |x|·10 before the modulo makes negative inputs non-negative and folds large ones:
        // −3 becomes 27 % 10 = 7, and 13 becomes 143 % 10 = 3.
        tiangan = (tiangan + Math.abs(tiangan) * 10) % 10;
        // The branch is normalized the same way into 0–11; for example, −1 becomes 11 % 12 = 11.
        dizhi = (dizhi + Math.abs(dizhi) * 12) % 12;
        // 六十甲子序 = 旬序 × 10 + 天干序
        return ((tiangan - dizhi) / 2 + 6) % 6 * 10 + tiangan;
    }

    private int[] getQiDayun(Context context, Lunar lunarCalendar, int sex) {
        // 起大运
        DayunCalculator dc = new DayunCalculator(lunarCalendar, sex);
        // The start month and start year both come from a new DayunCalculator built from the lunar
        // data and the sex value.
        int qimonth = dc.getQiMonth();
        int qiyear = dc.getQiYear();
        // A start month of 0 is raised to 1, so that after subtracting 1 the result is never
        // negative. Inputs 0 and 1 both return 0, and 5 returns 4.
        if (qimonth == 0) {
            qimonth++;
        }
        // Returned as {month, year}.
        return new int[]{qimonth - 1, qiyear};
    }
}

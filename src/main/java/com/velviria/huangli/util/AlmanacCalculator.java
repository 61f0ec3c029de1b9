/*
 * Builds one AlmanacData from the lunar library's Lunar for the given date. Names the library
 * returns are turned into indexes with indexOf over the app's resource arrays, and some texts are
 * split by character position. The lucky zodiac is derived from the day branch alone; for example,
 * animal 0 gives 1, 4 and 8.
 */
package com.velviria.huangli.util;

import android.app.Activity;
import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.LunarUtil;
import com.velviria.huangli.R;
import com.velviria.huangli.bean.AlmanacData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Reads one day's almanac from the served Chinese calendar (cn.6tail:lunar). */
public class AlmanacCalculator {

    /**
     * Runs on the calling thread and reads several resource arrays through the activity each time
     * it is called.
     */
    public static AlmanacData getAlmanacData(Activity activity, Calendar calendar) {
        Lunar lunar = Lunar.fromDate(calendar.getTime());
        List<String> gans = Arrays.asList(activity.getResources().getStringArray(R.array.oms_mmc_tian_gan));
        List<String> zhis = Arrays.asList(activity.getResources().getStringArray(R.array.oms_mmc_di_zhi));
        AlmanacData data = new AlmanacData();

        data.animal = lunar.getDayZhiIndex();
        // indexOf gives -1 when the library's text is not in the resource array. The same holds
        // for animalfw, liuyao and wuhou.
        data.animalzc = zhis.indexOf(lunar.getDayChong());
        data.animalfw = Arrays.asList(activity.getResources().getStringArray(R.array.almanac_chongsha_fanwei))
                .indexOf(lunar.getDaySha());
        // 冲某岁：最近一个干支与所冲干支相同的年份生人，按虚岁计（1984 年为甲子年）
        int chong = LunarUtil.getJiaZiIndex(lunar.getDayChongGan() + lunar.getDayChong());
        // floorMod keeps the result in 0..59 even when the difference is negative. For example,
        // year 2024 with chong 0 gives 40 + 1 = 41; year 1990 with chong 10 gives -4, which
        // becomes 56 + 1 = 57.
        data.animalns = Math.floorMod(lunar.getYear() - 1984 - chong, 60) + 1;

        data.xingshenStr = lunar.getDayTianShen();
        data.taishen = lunar.getDayPositionTai();
        data.cyclicalDay = LunarUtil.getJiaZiIndex(lunar.getDayInGanZhi());
        data.xingXiuStr = lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
        data.jianChuStr = lunar.getZhiXing();
        data.nayinwuxingStr = lunar.getDayNaYin();
        String wuXing = lunar.getEightChar().getDayWuXing();
        // The day's wu xing text is read as its first character for the stem's element and the
        // rest for the branch's element.
        data.tianGanWuXingStr = wuXing.substring(0, 1);
        data.diZhiWuXingStr = wuXing.substring(1);

        String pzGan = lunar.getPengZuGan();
        String pzZhi = lunar.getPengZuZhi();
        // Each Peng Zu saying is split after its fourth character: the first four become the label
        // and the rest the description.
        data.pzGanLabel = pzGan.substring(0, 4);
        data.pzGanDesc = pzGan.substring(4);
        data.pzZhiLabel = pzZhi.substring(0, 4);
        data.pzZhiDesc = pzZhi.substring(4);
        // Subtracting one from the term's position in LunarUtil.ZHI_XING gives the index into both
        // label arrays, so those arrays must list the terms in ZHI_XING's order, one step behind
        // it.
        int jianChu = Arrays.asList(LunarUtil.ZHI_XING).indexOf(data.jianChuStr) - 1;
        data.pzJianchuLabel = activity.getResources().getStringArray(R.array.alc_pz_jianchu_label)[jianChu];
        data.pzJianchuDesc = activity.getResources().getStringArray(R.array.alc_pz_jianchu_desc)[jianChu];

        // 日禄，如 "卯命互禄 丙,戊命进禄"：互禄之支与进禄之干（无进禄记 -1）
        String[] lu = lunar.getDayLu().split(" ");
        data.luHu = zhis.indexOf(lu[0].substring(0, 1));
        // An advancing lu is read only when splitting on a space gives a second part. Its first
        // character is then looked up among the stems.
        data.luJin = lu.length > 1 ? gans.indexOf(lu[1].substring(0, 1)) : -1;
        data.liuyao = Arrays.asList(activity.getResources().getStringArray(R.array.alc_data_liuyao))
                .indexOf(lunar.getLiuYao());
        data.jinfujing = lunar.getDayNineStar().getIndex();
        data.wuhou = Arrays.asList(activity.getResources().getStringArray(R.array.alc_data_wuhou))
                .indexOf(lunar.getWuHou());

        // The names are joined with single spaces; ShenShaParser.parse splits them back into
        // names.
        data.jishen = TextUtils.join(" ", lunar.getDayJiShen());
        data.xiongshen = TextUtils.join(" ", lunar.getDayXiongSha());
        data.yidata = TextUtils.join(" ", lunar.getDayYi());
        data.jidata = TextUtils.join(" ", lunar.getDayJi());

        // 六合：子丑、寅亥、卯戌、辰酉、巳申、午未；三合：相隔四支
        data.luckyzodiac = new int[]{(13 - data.animal) % 12, (data.animal + 4) % 12, (data.animal + 8) % 12};
        return data;
    }
}

/*
 * Picks the favourable element from the day stem: two stems on when RiZhuStrengthCalculator calls
 * the day master strong, eight on (two back) when weak, then maps that stem to an element index or
 * its resource name.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import app.bazi.BaziCalculator;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;

/**
 * 喜用神：日主旺则取其所生（泄秀），弱则取生之者（印）。
 */
public class FortuneScorer {

    private final Lunar lunar;
    private final Context context;

    public FortuneScorer(Lunar lunar, Context context) {
        this.lunar = lunar;
        this.context = context;
    }

    /** @return 喜用神的五行，金 0 木 1 水 2 火 3 土 4 */
    public int getXiYongIndex() {
        int dayGan = BaziUtils.getDayGanIndex(lunar);
        // 天干两两同五行，且 木火土金水 相生相连：+2 为所生，+8 为生之者
        int stem = (dayGan + (RiZhuStrengthCalculator.isStrong(lunar) ? 2 : 8)) % 10;
        // Example: day stem 0 with a strong day master gives stem 2; with a weak one it gives (0 +
        // 8) % 10 = 8; wuXingOrder then turns the stem into the element index.
        return BaziCalculator.wuXingOrder[stem];
    }

    public String getXiYongShen() {
        return context.getResources().getStringArray(
                R.array.eightcharacters_bazi_wangxiangxiuqiusi_wuxing)[getXiYongIndex()];
    }
}

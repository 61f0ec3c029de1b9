/*
 * Holds one palace of a chart: its list of star entries, one block of bottom texts and a string of
 * ages. The class offers getters only, so the rest of the app reads a palace but cannot change it.
 * Being Serializable, it travels inside the chart beans that are also Serializable. A field that
 * is never filled stays null, or 0 for the two int fields.
 */
package com.privira.fenrotro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One of a chart's twelve palaces: its stars (top), its bottom texts and its xiao-xian ages.
 */
public class TwelveGong implements Serializable {
    /**
     * Stars are read in list order. The field stays null when no star list was filled in.
     */
    private List<TopTextBean> topText;
    private BottomTextBean bottomText;
    private String centerText_xiaoxian;

    public List<TopTextBean> getTopText() {
        return topText;
    }

    public BottomTextBean getBottomText() {
        return bottomText;
    }

    /** Ages separated by spaces. */
    public String getCenterText_xiaoxian() {
        return centerText_xiaoxian;
    }

    /** A star: its type (0 to 3 pick the colour), name, degree and transformation. */
    public static class TopTextBean implements Serializable {
        /**
         * This is a primitive int, so a missing type reads as 0 and takes the colour of type 0.
         */
        private int topXingDiText_xingtype;
        private String topXingDiText_starname;
        private String topXingDiText_wangdu;
        private String topXingDiText_huaxing;

        public int getTopXingDiText_xingtype() {
            return topXingDiText_xingtype;
        }

        public String getTopXingDiText_starname() {
            return topXingDiText_starname;
        }

        public String getTopXingDiText_wangdu() {
            return topXingDiText_wangdu;
        }

        public String getTopXingDiText_huaxing() {
            return topXingDiText_huaxing;
        }
    }

    /** The palace's da-xian range and number, name, boshi/liu/taisui, gan-zhi and changsheng. */
    public static class BottomTextBean implements Serializable {
        /**
         * The range is kept as text, separate from its number in bottomText_daXian2.
         */
        private String bottomText_daXian;
        /**
         * A missing number reads as 0, which cannot be told apart from a real 0.
         */
        private int bottomText_daXian2;
        private String bottomText_text;
        private String bottomText_boshi;
        private String bottomText_liu;
        private String bottomText_taisui;
        private String bottomText_tgdz;
        private String bottomText_changsheng;

        public String getBottomText_daXian() {
            return bottomText_daXian;
        }

        public int getBottomText_daXian2() {
            return bottomText_daXian2;
        }

        public String getBottomText_text() {
            return bottomText_text;
        }

        public String getBottomText_boshi() {
            return bottomText_boshi;
        }

        public String getBottomText_liu() {
            return bottomText_liu;
        }

        public String getBottomText_taisui() {
            return bottomText_taisui;
        }

        public String getBottomText_tgdz() {
            return bottomText_tgdz;
        }

        public String getBottomText_changsheng() {
            return bottomText_changsheng;
        }
    }
}

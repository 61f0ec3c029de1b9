/*
 * Wraps the 十神详解 object in one field. Its nested class holds four string lists, one for each of
 * the year, month, day and hour pillars. A list whose key is missing stays null rather than empty,
 * so a caller checks it before iterating.
 */
package oms.mmc.app.eightcharacters.entity.bean;

import java.util.List;

/** 十神详解（排盘接口解密后的 JSON）：年、月、日、时四柱各一段文字。 */
public class ShiShenBean {

    private ShiShenXiangJie shi_shen_xiang_jie;

    public ShiShenXiangJie getShi_shen_xiang_jie() {
        return shi_shen_xiang_jie;
    }

    public static class ShiShenXiangJie {
        private List<String> nian_zhu;
        private List<String> yue_zhu;
        private List<String> ri_zhu;
        private List<String> shi_zhu;

        public List<String> getNian_zhu() {
            return nian_zhu;
        }

        public List<String> getYue_zhu() {
            return yue_zhu;
        }

        public List<String> getRi_zhu() {
            return ri_zhu;
        }

        public List<String> getShi_zhu() {
            return shi_zhu;
        }
    }
}

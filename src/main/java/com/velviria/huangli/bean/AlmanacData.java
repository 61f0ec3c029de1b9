package com.velviria.huangli.bean;

/**
 * One day's almanac, as AlmanacCalculator reads it from the Chinese calendar. Index fields point
 * into the arrays that the detail page reads them with (di zhi, tian gan, six yao, nine stars,
 * pentads, sha directions); -1 marks an absent lu.
 */
public class AlmanacData {
    /** 日支（生肖）序号与所冲之支序号，子 = 0 */
    public int animal;
    public int animalzc;
    /** 煞方在 almanac_chongsha_fanwei 中的序号 */
    public int animalfw;
    /** 所冲之人的虚岁 */
    public int animalns;
    public String xingshenStr;
    public String taishen;
    /** 日干支的六十甲子序号，甲子 = 0 */
    public int cyclicalDay;
    public String xingXiuStr;
    public String jianChuStr;
    public String nayinwuxingStr;
    public String tianGanWuXingStr;
    public String diZhiWuXingStr;
    public String pzGanLabel;
    public String pzGanDesc;
    public String pzZhiLabel;
    public String pzZhiDesc;
    public String pzJianchuLabel;
    public String pzJianchuDesc;
    public int luHu;
    public int luJin;
    public int liuyao;
    public int jinfujing;
    public int wuhou;
    /** 吉神、凶神、宜、忌，各以空格分隔 */
    public String jishen;
    public String xiongshen;
    public String yidata;
    public String jidata;
    /** 六合生肖，三合生肖二者 */
    public int[] luckyzodiac;
}

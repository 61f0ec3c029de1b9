/*
 * A plain result holder. Every field is private and changes only through its setter, with no
 * checks, conversions or defaults beyond Java's own: null for objects and arrays, 0 for ints.
 * Arrays and text builders are stored and handed back as the same objects, so a caller that edits
 * one edits this chart.
 */
package oms.mmc.app.eightcharacters.entity;

import android.text.SpannableStringBuilder;

/**
 * 排盘结果：由 app.bazi.BaziCalculator 填写。
 */
public class Bazi {

    /**
     * name, sex, gongli and nongli are stored exactly as passed; no trimming or null check happens
     * here.
     */
    private String name;
    private String sex;
    private String gongli;
    private String nongli;
    /**
     * The getter returns the stored array itself, and its length is whatever the caller built.
     */
    private String[] suiNianStr;
    /**
     * This int stays 0 until setZodiacPhotoId runs.
     */
    private int zodiacPhotoId;
    private String zodiac;
    /**
     * nianGan through shiZhi are eight independent fields. Nothing ties a Gan to its Zhi or checks
     * that all eight were set.
     */
    private String nianGan;
    private String nianZhi;
    private String yueGan;
    private String yueZhi;
    private String riGan;
    private String riZhi;
    private String shiGan;
    private String shiZhi;
    /**
     * Each *Color field is a CharSequence, so it can carry styled spans. It is set apart from the
     * plain text of the same name, and the two can disagree if only one setter is called.
     */
    private CharSequence nianGanColor;
    private CharSequence nianZhiColor;
    private CharSequence yueGanColor;
    private CharSequence yueZhiColor;
    private CharSequence riGanColor;
    private CharSequence riZhiColor;
    private CharSequence shiGanColor;
    private CharSequence shiZhiColor;
    /**
     * shishens and shiShenTianGanJianStr are one-dimensional arrays. Nothing here checks their
     * lengths or fills null elements.
     */
    private String[] shishens;
    private String[] shiShenTianGanJianStr;
    /**
     * The builders are stored as given and stay shared with whoever built them.
     */
    private SpannableStringBuilder[] qianzaoKunzaos;
    /**
     * SpannableStringBuilder is mutable, so appending to or restyling an element obtained from
     * getZanggans changes the text this object holds.
     */
    private SpannableStringBuilder[] zanggans;
    private String[] zhishens;
    /**
     * fuXings and shiShenDiZhiJianStr are arrays of arrays. Java lets their rows differ in length
     * or be null, and this class accepts either.
     */
    private String[][] fuXings;
    private String[][] shiShenDiZhiJianStr;
    private String[] nayins;
    private String[] dishis;
    /**
     * The five *Progress ints and the five *ProgressStr texts are set by separate calls. Nothing
     * derives one from the other, so a caller must set both to keep them matching.
     */
    private int goldProgress;
    private int woodProgress;
    private int waterProgress;
    private int fireProgress;
    private int earthProgress;
    private String goldProgressStr;
    private String woodProgressStr;
    private String waterProgressStr;
    private String fireProgressStr;
    private String earthProgressStr;
    /**
     * xiyongShen, taiyuan and the four kong fields are single strings, while taiyuanStr, minggong,
     * shengong and taiMingShenKongWangStr hold arrays of parts.
     */
    private String xiyongShen;
    private String taiyuan;
    private String[] taiyuanStr;
    private String[] minggong;
    private String[] shengong;
    private String rikong;
    private String niankong;
    private String yuekong;
    private String shikong;
    private String[] taiMingShenKongWangStr;
    /**
     * qidayun and dayunAges are int arrays and are null until set. Their getters hand out the
     * stored arrays, so writing into one changes this chart.
     */
    private int[] qidayun;
    private String wangxiangxiuqiusi;
    private String rizhuWangruo;
    private String tianGanGuanXiStr;
    private String diZhiGuanXiStr;
    /**
     * shenShaArr holds one text per entry, in the order the caller supplied.
     */
    private String[] shenShaArr;
    private int[] dayunAges;
    /**
     * One styled text per entry. It is set by a call separate from dayunAges, and nothing checks
     * that the two arrays have the same length.
     */
    private SpannableStringBuilder[] dayunCyclicaYears;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public String[] getSuiNianStr() {
        return suiNianStr;
    }

    public void setSuiNianStr(String[] suiNianStr) {
        this.suiNianStr = suiNianStr;
    }

    public void setZodiacPhotoId(int zodiacPhotoId) {
        this.zodiacPhotoId = zodiacPhotoId;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getNianGan() {
        return nianGan;
    }

    public void setNianGan(String nianGan) {
        this.nianGan = nianGan;
    }

    public String getNianZhi() {
        return nianZhi;
    }

    public void setNianZhi(String nianZhi) {
        this.nianZhi = nianZhi;
    }

    public String getYueGan() {
        return yueGan;
    }

    public void setYueGan(String yueGan) {
        this.yueGan = yueGan;
    }

    public String getYueZhi() {
        return yueZhi;
    }

    public void setYueZhi(String yueZhi) {
        this.yueZhi = yueZhi;
    }

    public String getRiGan() {
        return riGan;
    }

    public void setRiGan(String riGan) {
        this.riGan = riGan;
    }

    public String getRiZhi() {
        return riZhi;
    }

    public void setRiZhi(String riZhi) {
        this.riZhi = riZhi;
    }

    public String getShiGan() {
        return shiGan;
    }

    public void setShiGan(String shiGan) {
        this.shiGan = shiGan;
    }

    public String getShiZhi() {
        return shiZhi;
    }

    public void setShiZhi(String shiZhi) {
        this.shiZhi = shiZhi;
    }

    public void setNianGanColor(CharSequence nianGanColor) {
        this.nianGanColor = nianGanColor;
    }

    public void setNianZhiColor(CharSequence nianZhiColor) {
        this.nianZhiColor = nianZhiColor;
    }

    public void setYueGanColor(CharSequence yueGanColor) {
        this.yueGanColor = yueGanColor;
    }

    public void setYueZhiColor(CharSequence yueZhiColor) {
        this.yueZhiColor = yueZhiColor;
    }

    public void setRiGanColor(CharSequence riGanColor) {
        this.riGanColor = riGanColor;
    }

    public void setRiZhiColor(CharSequence riZhiColor) {
        this.riZhiColor = riZhiColor;
    }

    public void setShiGanColor(CharSequence shiGanColor) {
        this.shiGanColor = shiGanColor;
    }

    public void setShiZhiColor(CharSequence shiZhiColor) {
        this.shiZhiColor = shiZhiColor;
    }

    /**
     * Returns the stored array itself, so a caller that sorts or overwrites it changes this chart.
     */
    public String[] getShishens() {
        return shishens;
    }

    public void setShishens(String[] shishens) {
        this.shishens = shishens;
    }

    public String[] getShiShenTianGanJianStr() {
        return shiShenTianGanJianStr;
    }

    public void setShiShenTianGanJianStr(String[] shiShenTianGanJianStr) {
        this.shiShenTianGanJianStr = shiShenTianGanJianStr;
    }

    public void setQianzaoKunzaos(SpannableStringBuilder[] qianzaoKunzaos) {
        this.qianzaoKunzaos = qianzaoKunzaos;
    }

    /**
     * Returns the stored array itself, not a copy; it is null until setZanggans runs.
     */
    public SpannableStringBuilder[] getZanggans() {
        return zanggans;
    }

    public void setZanggans(SpannableStringBuilder[] zanggans) {
        this.zanggans = zanggans;
    }

    public void setZhishens(String[] zhishens) {
        this.zhishens = zhishens;
    }

    public void setFuXings(String[][] fuXings) {
        this.fuXings = fuXings;
    }

    public void setShiShenDiZhiJianStr(String[][] shiShenDiZhiJianStr) {
        this.shiShenDiZhiJianStr = shiShenDiZhiJianStr;
    }

    public String[] getNayins() {
        return nayins;
    }

    public void setNayins(String[] nayins) {
        this.nayins = nayins;
    }

    public void setDishis(String[] dishis) {
        this.dishis = dishis;
    }

    /**
     * Takes any int; no range such as 0 to 100 is enforced here.
     */
    public void setGoldProgress(int goldProgress) {
        this.goldProgress = goldProgress;
    }

    public void setWoodProgress(int woodProgress) {
        this.woodProgress = woodProgress;
    }

    public void setWaterProgress(int waterProgress) {
        this.waterProgress = waterProgress;
    }

    public void setFireProgress(int fireProgress) {
        this.fireProgress = fireProgress;
    }

    public void setEarthProgress(int earthProgress) {
        this.earthProgress = earthProgress;
    }

    /**
     * The text is stored as given; it is not formatted from goldProgress.
     */
    public void setGoldProgressStr(String goldProgressStr) {
        this.goldProgressStr = goldProgressStr;
    }

    public void setWoodProgressStr(String woodProgressStr) {
        this.woodProgressStr = woodProgressStr;
    }

    public void setWaterProgressStr(String waterProgressStr) {
        this.waterProgressStr = waterProgressStr;
    }

    public void setFireProgressStr(String fireProgressStr) {
        this.fireProgressStr = fireProgressStr;
    }

    public void setEarthProgressStr(String earthProgressStr) {
        this.earthProgressStr = earthProgressStr;
    }

    public String getXiyongShen() {
        return xiyongShen;
    }

    public void setXiyongShen(String xiyongShen) {
        this.xiyongShen = xiyongShen;
    }

    public String getTaiyuan() {
        return taiyuan;
    }

    public void setTaiyuan(String taiyuan) {
        this.taiyuan = taiyuan;
    }

    public void setTaiyuanStr(String[] taiyuanStr) {
        this.taiyuanStr = taiyuanStr;
    }

    public void setMinggong(String[] minggong) {
        this.minggong = minggong;
    }

    public void setShengong(String[] shengong) {
        this.shengong = shengong;
    }

    public String getRikong() {
        return rikong;
    }

    public void setRikong(String rikong) {
        this.rikong = rikong;
    }

    public String getNiankong() {
        return niankong;
    }

    public void setNiankong(String niankong) {
        this.niankong = niankong;
    }

    public void setYuekong(String yuekong) {
        this.yuekong = yuekong;
    }

    public void setShikong(String shikong) {
        this.shikong = shikong;
    }

    public void setTaiMingShenKongWangStr(String[] taiMingShenKongWangStr) {
        this.taiMingShenKongWangStr = taiMingShenKongWangStr;
    }

    /**
     * Returns the array passed to setQidayun, or null if it was never called.
     */
    public int[] getQidayun() {
        return qidayun;
    }

    /**
     * Keeps a reference to the caller's array, so later writes by the caller show through
     * getQidayun.
     */
    public void setQidayun(int[] qidayun) {
        this.qidayun = qidayun;
    }

    public String getWangxiangxiuqiusi() {
        return wangxiangxiuqiusi;
    }

    public void setWangxiangxiuqiusi(String wangxiangxiuqiusi) {
        this.wangxiangxiuqiusi = wangxiangxiuqiusi;
    }

    public void setRizhuWangruo(String rizhuWangruo) {
        this.rizhuWangruo = rizhuWangruo;
    }

    public String getTianGanGuanXiStr() {
        return tianGanGuanXiStr;
    }

    public void setTianGanGuanXiStr(String tianGanGuanXiStr) {
        this.tianGanGuanXiStr = tianGanGuanXiStr;
    }

    public String getDiZhiGuanXiStr() {
        return diZhiGuanXiStr;
    }

    public void setDiZhiGuanXiStr(String diZhiGuanXiStr) {
        this.diZhiGuanXiStr = diZhiGuanXiStr;
    }

    public void setShenShaArr(String[] shenShaArr) {
        this.shenShaArr = shenShaArr;
    }

    public int[] getDayunAges() {
        return dayunAges;
    }

    public void setDayunAges(int[] dayunAges) {
        this.dayunAges = dayunAges;
    }

    public SpannableStringBuilder[] getDayunCyclicaYears() {
        return dayunCyclicaYears;
    }

    public void setDayunCyclicaYears(SpannableStringBuilder[] dayunCyclicaYears) {
        this.dayunCyclicaYears = dayunCyclicaYears;
    }
}

/*
 * Holds the chart data read from the server reply. It has no setters or constructor, so its
 * private fields are filled by reflection, and any list the reply leaves out stays null. Each
 * getter returns the stored list itself, so a change a caller makes to it changes this object.
 */
package model;

import java.util.List;

/**
 * 精批排盘的服务器结果（解密后的 JSON）：排盘图各行、五行线、干支格、神煞，及大运流年页的十神、纳音、藏干。
 * 每个列表按七列（年、月、日、时、大运、流年、流月等）排列。
 */
public class BaziAnalysisResult {

    private List<String> mainRowTexts;
    private List<String> subRowTexts;
    private List<String> lowerRowTexts;
    /**
     * A list of lists, so one entry can carry several texts; nothing here checks that the inner
     * lists have equal lengths.
     */
    private List<List<String>> elementLineTexts;
    private List<List<String>> gridTexts;
    private List<String> fourthRowTexts;
    private List<String> fifthRowTexts;
    private List<String> sixthRowTexts;
    private List<List<String>> shenShaTexts;
    private List<String> stemGods;
    private List<String> stemNaYins;
    private List<String> branchGods;
    private List<String> branchTenGods;
    private List<String> tenGodNames;
    /**
     * Of the last six fields, this is the only one that holds a list per entry, so one column can
     * hold several texts.
     */
    private List<List<String>> hiddenStems;

    /**
     * Returns the list itself, or null when the reply had no such key.
     */
    public List<String> getMainRowTexts() {
        return mainRowTexts;
    }

    public List<String> getSubRowTexts() {
        return subRowTexts;
    }

    public List<String> getLowerRowTexts() {
        return lowerRowTexts;
    }

    public List<List<String>> getElementLineTexts() {
        return elementLineTexts;
    }

    public List<List<String>> getGridTexts() {
        return gridTexts;
    }

    public List<String> getFourthRowTexts() {
        return fourthRowTexts;
    }

    public List<String> getFifthRowTexts() {
        return fifthRowTexts;
    }

    public List<String> getSixthRowTexts() {
        return sixthRowTexts;
    }

    public List<List<String>> getShenShaTexts() {
        return shenShaTexts;
    }

    public List<String> getStemGods() {
        return stemGods;
    }

    public List<String> getStemNaYins() {
        return stemNaYins;
    }

    public List<String> getBranchGods() {
        return branchGods;
    }

    public List<String> getBranchTenGods() {
        return branchTenGods;
    }

    public List<String> getTenGodNames() {
        return tenGodNames;
    }

    public List<List<String>> getHiddenStems() {
        return hiddenStems;
    }
}

/*
 * A mutable holder that a caller fills through setters; it computes nothing itself. Several
 * getters have names that differ from their fields: getValue returns index and getLabel returns
 * title. index and selected are also public, so code can set them directly as well as through
 * setOrder.
 */
package model;

import java.util.List;

/**
 * 大运（第 0 项为小运）：序号、标题（干支）、起始公历年与岁数，及其各流年。
 */
public class DayunItem {

    /**
     * Public, with no accessor. Nothing here clears the flag on other items, so keeping a single
     * item selected is up to the caller.
     */
    public boolean selected;
    public int index;
    private int selectedIndex;
    private String title;
    private String ageLabel;
    private int startYear;
    private int startAge;
    private int startMonth;
    private int stemIndex;
    private int branchIndex;
    /**
     * years holds plain year numbers and yearItems holds the year objects. The two are set by
     * separate calls, and nothing here keeps their lengths in step.
     */
    private List<Integer> years;
    private List<LiunianItem> yearItems;

    public void setOrder(int order) {
        this.index = order;
    }

    public int getValue() {
        return index;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getLabel() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStemIndex() {
        return stemIndex;
    }

    public void setStemIndex(int stemIndex) {
        this.stemIndex = stemIndex;
    }

    public int getBranchIndex() {
        return branchIndex;
    }

    public void setBranchIndex(int branchIndex) {
        this.branchIndex = branchIndex;
    }

    public List<Integer> getYears() {
        return years;
    }

    public void setYears(List<Integer> years) {
        this.years = years;
    }

    public List<LiunianItem> getYearItems() {
        return yearItems;
    }

    public void setYearItems(List<LiunianItem> yearItems) {
        this.yearItems = yearItems;
    }
}

/*
 * A mutable year entry filled through setters, with public index and selected fields. Its getters
 * have generic names: getValue returns index, getKey returns parentIndex and getLabel returns
 * ganZhi. The month entry has getters of the same names.
 */
package model;

import java.util.List;

/**
 * 流年：所在大运（parentIndex）、年序（index）、公历年与干支，及其十二个流月。
 */
public class LiunianItem {

    public boolean selected;
    public int index;
    private int year;
    private int stemIndex;
    private int branchIndex;
    /**
     * parentIndex is the position of the containing item. It is read back through getKey, not
     * through a getter of its own name.
     */
    private int parentIndex;
    private String ganZhi;
    /**
     * The month list is stored and returned as given, so edits made through getMonths change this
     * item.
     */
    private List<LiuyueItem> months;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return index;
    }

    public int getKey() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public String getLabel() {
        return ganZhi;
    }

    public void setGanZhi(String ganZhi) {
        this.ganZhi = ganZhi;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public List<LiuyueItem> getMonths() {
        return months;
    }

    public void setMonths(List<LiuyueItem> months) {
        this.months = months;
    }
}

/*
 * A mutable month entry that has the same generic getters as the year entry, plus getDetail:
 * getValue returns index, getKey returns parentIndex, getDetail returns liunianIndex and getLabel
 * returns ganZhi. selected and index are public and also have setters.
 */
package model;

/**
 * 流月：所在大运（parentIndex）、流年（liunianIndex）与月序（index，寅月为 0）。
 */
public class LiuyueItem {

    public boolean selected;
    /**
     * index is what getValue returns; setIndex and a direct assignment have the same effect.
     */
    public int index;
    private int stemIndex;
    private int branchIndex;
    private int parentIndex;
    /**
     * Together with parentIndex, this locates the year the month belongs to. The two are set
     * separately, and nothing checks one against the other.
     */
    private int liunianIndex;
    private int monthIndex;
    private String ganZhi;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return index;
    }

    public int getKey() {
        return parentIndex;
    }

    public int getDetail() {
        return liunianIndex;
    }

    public String getLabel() {
        return ganZhi;
    }

    public void setGanZhi(String ganZhi) {
        this.ganZhi = ganZhi;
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

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setLiunianIndex(int liunianIndex) {
        this.liunianIndex = liunianIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }
}

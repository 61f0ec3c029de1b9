/*
 * Three text cells, each set through a setter and read through a getter named for the table:
 * getHeader returns ageRange, getTitle returns ageLabel and getValue returns yearLabel. A cell
 * that is never set stays null.
 */
package model;

/**
 * 起运岁数表的一行：首行只有岁数范围（表头），其余行为大运开始的岁数与公历年。
 */
public class DayunYearItem {

    private String ageRange;
    private String ageLabel;
    private String yearLabel;

    /** 表头：小运的岁数范围 */
    public String getHeader() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getTitle() {
        return ageLabel;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public String getValue() {
        return yearLabel;
    }

    public void setYearLabel(String yearLabel) {
        this.yearLabel = yearLabel;
    }
}

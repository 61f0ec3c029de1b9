/*
 * Wraps one nested list of texts, which is stored and returned by reference, without copying.
 */
package model;

import java.util.List;

/**
 * 排盘图中一组神煞：每一柱一列文字。
 */
public class ShenShaGroup {

    private List<List<String>> columnTexts;

    public List<List<String>> getColumnTexts() {
        return columnTexts;
    }

    public void setColumnTexts(List<List<String>> columnTexts) {
        this.columnTexts = columnTexts;
    }
}

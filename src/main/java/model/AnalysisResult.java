package model;

import jieyidata.ResultItem;

/** One analysis of a Q&A answer: its title and its sections. */
public class AnalysisResult {
    private String title;
    private ResultItem[] items;

    public String getTitle() {
        return title;
    }

    public ResultItem[] getItems() {
        return items == null ? new ResultItem[0] : items;
    }
}

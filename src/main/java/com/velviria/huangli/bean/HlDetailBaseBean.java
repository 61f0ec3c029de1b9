package com.velviria.huangli.bean;

/** A card of the almanac day detail: its view type and the title above it. */
public class HlDetailBaseBean {
    private int type;
    private String topTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}

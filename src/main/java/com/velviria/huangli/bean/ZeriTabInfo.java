/*
 * Pairs a category name with its events. Both fields are final, but the list is kept by reference,
 * not copied.
 */
package com.velviria.huangli.bean;

import java.util.List;

/** A category of events on the choose-a-day page. */
public class ZeriTabInfo {
    private final String name;
    private final List<ZeriType> zeriTypeList;

    public ZeriTabInfo(String name, List<ZeriType> zeriTypeList) {
        this.name = name;
        this.zeriTypeList = zeriTypeList;
    }

    public String getName() {
        return name;
    }

    public List<ZeriType> getZeriTypeList() {
        return zeriTypeList;
    }
}

package com.velviria.huangli.bean;

/** An event to choose a day for; its name is the almanac's "yi" term. */
public class ZeriType {
    public String name;

    public ZeriType(String name) {
        this.name = name;
    }
}

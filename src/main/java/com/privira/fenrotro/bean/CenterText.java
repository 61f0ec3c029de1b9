package com.privira.fenrotro.bean;

import java.io.Serializable;

/**
 * The chart's centre: the gan-zhi of the life palace (its branch places the palace).
 */
public class CenterText implements Serializable {
    private String minggong;

    public String getMinggong() {
        return minggong;
    }
}

package com.privira.fenrotro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chart's reading: its centre (the life palace's branch) and its twelve palaces in order.
 */
public class ElreVanMingPanKanBean implements Serializable {
    private CenterText centerText;
    private List<TwelveGong> twelveGong;

    public CenterText getCenterText() {
        return centerText;
    }

    public List<TwelveGong> getTwelveGong() {
        return twelveGong;
    }
}

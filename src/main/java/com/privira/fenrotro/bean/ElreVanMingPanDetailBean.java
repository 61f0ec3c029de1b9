package com.privira.fenrotro.bean;

import java.io.Serializable;

/**
 * One entry of a chart's detail list; the palace guide carries it along without reading it.
 */
public class ElreVanMingPanDetailBean implements Serializable {
}

package com.velviria.huangli.util;

/** Splits a day's list of gods, as AlmanacData holds it, into names. */
public class ShenShaParser {

    public static String[] parse(String shensha) {
        return shensha.trim().split("\\s+");
    }
}

package com.velviria.lib.jieyizhuanqu.bean;

/** The Q&A server's answer code: 200 when the request was carried out. */
public class LanvaVikBaseCode {
    private int code;

    public int getCode() {
        return code;
    }
}

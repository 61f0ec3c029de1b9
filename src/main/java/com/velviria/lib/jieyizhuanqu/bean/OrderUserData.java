package com.velviria.lib.jieyizhuanqu.bean;

/** A person a Q&A order is about. */
public class OrderUserData {
    private String name;
    private String gender;
    private String birthday;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}

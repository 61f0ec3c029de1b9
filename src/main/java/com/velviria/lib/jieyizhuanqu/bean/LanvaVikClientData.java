package com.velviria.lib.jieyizhuanqu.bean;

/**
 * The person the JieYi (LanvaVik) web pages are about: name, gender (1 male, 0 female), birthday
 * (yyyyMMddHHmmss), whether the birth hour is exact, and whether it is the example person.
 */
public class LanvaVikClientData {

    private String name;
    private int gender;
    private String birthday;
    private boolean isExactHour;
    private boolean isExample;

    public LanvaVikClientData() {
    }

    public LanvaVikClientData(String name, int gender, String birthday, boolean isExactHour, boolean isExample) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.isExactHour = isExactHour;
        this.isExample = isExample;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean getIsExactHour() {
        return isExactHour;
    }

    public void setIsExactHour(boolean isExactHour) {
        this.isExactHour = isExactHour;
    }

    public boolean getIsExample() {
        return isExample;
    }

    public void setIsExample(boolean isExample) {
        this.isExample = isExample;
    }
}

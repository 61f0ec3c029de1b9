package oms.mmc.app.eightcharacters.pay.bean;

import java.io.Serializable;

import o6.c_2;

/**
 * Every field is boxed, so any of them may be null. Unboxing gender or orderNewFlag without a
 * check throws NullPointerException.
 */
public class UserPayBean implements Serializable {

    @c_2("name")
    private String name;
    @c_2("gender")
    private Integer gender;
    @c_2("date")
    private String date;
    @c_2("order_new_flag")
    private Boolean orderNewFlag;

    public String getDate() {
        return date;
    }

    public Integer getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public Boolean getOrderNewFlag() {
        return orderNewFlag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNewFlag(Boolean orderNewFlag) {
        this.orderNewFlag = orderNewFlag;
    }
}

/*
 * Serializable bean holding a name, gender, date and order flag, which Gson maps from the
 * snake_case JSON keys named in each @SerializedName annotation.
 */
package oms.mmc.app.eightcharacters.pay.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserPayBean implements Serializable {

    @SerializedName("name")
    private String name;
    /**
     * Gender and the flag are boxed types, so a key missing from the JSON leaves them null rather
     * than 0 or false, and callers must check for null before unboxing.
     */
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("date")
    private String date;
    @SerializedName("order_new_flag")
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

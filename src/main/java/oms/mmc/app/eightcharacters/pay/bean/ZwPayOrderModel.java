/*
 * Adds a nested record to the library's PayOrderModel, which Gson reads from the record_attributes
 * key of an order's JSON. The record holds birthday, calendar type, default hour, gender, name and
 * timezone, all stored as strings. Any parsing of these values into dates, numbers or zones is
 * left to the callers.
 */
package oms.mmc.app.eightcharacters.pay.bean;

import com.talvavan.pay.model.PayOrderModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ZwPayOrderModel extends PayOrderModel {

    /**
     * Stays null when the JSON has no record_attributes object, so readers of an order must handle
     * a missing record.
     */
    @SerializedName("record_attributes")
    private RecordAttributesBean recordAttributes;

    public RecordAttributesBean getRecordAttributes() {
        return recordAttributes;
    }

    public void setRecordAttributes(RecordAttributesBean recordAttributes) {
        this.recordAttributes = recordAttributes;
    }

    /**
     * Static nested, so Gson can build it without an instance of the outer model; Serializable
     * allows it to be written with Java serialization.
     */
    public static class RecordAttributesBean implements Serializable {

        @SerializedName("birthday")
        private String birthday;
        @SerializedName("calendar_type")
        private String calendarType;
        /**
         * Gender and default hour are kept as text here, unlike UserPayBean's Integer gender, so
         * the two beans cannot share gender values without a conversion.
         */
        @SerializedName("default_hour")
        private String defaultHour;
        @SerializedName("gender")
        private String gender;
        @SerializedName("name")
        private String name;
        @SerializedName("timezone")
        private String timezone;

        public String getBirthday() {
            return birthday;
        }

        public String getCalendarType() {
            return calendarType;
        }

        public String getDefaultHour() {
            return defaultHour;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCalendarType(String calendarType) {
            this.calendarType = calendarType;
        }

        public void setDefaultHour(String defaultHour) {
            this.defaultHour = defaultHour;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }
}

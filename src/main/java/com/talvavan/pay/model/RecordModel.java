/*
 * Serializable holder for a record and the people it describes, set field by field through
 * setters. Its person fields fall into groups: one person (name, gender, birthday, calendar type,
 * default hour, timezone), a male and a female set, and an A and a B set. It also keeps the raw
 * attributes object and the record's services page. writeObject keeps attributes out of the
 * serialized form, so a copy read back carries every field but that one.
 */
package com.talvavan.pay.model;

import com.google.gson.JsonObject;

/**
 * A record (contact) of the pay API. The server keeps the person fields as key/value pairs in
 * attributes.list; RecordListCallback copies them into the fields below.
 */
public class RecordModel implements java.io.Serializable {
    private String id;
    /**
     * name sits beside familyName and givenName; the class keeps all three as set and never joins
     * or splits them.
     */
    private String name;
    private String familyName;
    private String givenName;
    private String gender;
    private String birthday;
    private String calendarType;
    /**
     * Timezone fields are plain ints: one never set reads as 0, the same as a set value of 0.
     */
    private int timezone;
    private String defaultHour;
    private String relation;
    /**
     * Male set: name, birthday, calendar type, default hour and timezone, with no gender field of
     * its own.
     */
    private String maleName;
    private String maleBirthday;
    private String maleCalendarType;
    private String maleDefaultHour;
    private int maleTimezone;
    /**
     * Female set: the same five values as the male set.
     */
    private String femaleName;
    private String femaleBirthday;
    private String femaleCalendarType;
    private String femaleDefaultHour;
    private int femaleTimezone;
    /**
     * A set: gender included, unlike the male and female sets; its calendar and hour fields keep
     * underscored names, which their getters and setters repeat as they stand.
     */
    private String nameA;
    private String genderA;
    private String birthdayA;
    private String calendar_typeA;
    private String default_hourA;
    private int timezoneA;
    /**
     * B set: the same six values as the A set, with the same naming.
     */
    private String nameB;
    private String genderB;
    private String birthdayB;
    private String calendar_typeB;
    private String default_hourB;
    private int timezoneB;
    /**
     * Raw JSON of the record; kept only in memory, since writeObject leaves it out.
     */
    private JsonObject attributes;
    /**
     * ResultModel's list stays null until something sets it, so read it with a null check.
     */
    private ResultModel<ServiceModel> services;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public String getDefaultHour() {
        return defaultHour;
    }

    public void setDefaultHour(String defaultHour) {
        this.defaultHour = defaultHour;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMaleName() {
        return maleName;
    }

    public void setMaleName(String maleName) {
        this.maleName = maleName;
    }

    public String getMaleBirthday() {
        return maleBirthday;
    }

    public void setMaleBirthday(String maleBirthday) {
        this.maleBirthday = maleBirthday;
    }

    public String getMaleCalendarType() {
        return maleCalendarType;
    }

    public void setMaleCalendarType(String maleCalendarType) {
        this.maleCalendarType = maleCalendarType;
    }

    public String getMaleDefaultHour() {
        return maleDefaultHour;
    }

    public void setMaleDefaultHour(String maleDefaultHour) {
        this.maleDefaultHour = maleDefaultHour;
    }

    public int getMaleTimezone() {
        return maleTimezone;
    }

    public void setMaleTimezone(int maleTimezone) {
        this.maleTimezone = maleTimezone;
    }

    public String getFemaleName() {
        return femaleName;
    }

    public void setFemaleName(String femaleName) {
        this.femaleName = femaleName;
    }

    public String getFemaleBirthday() {
        return femaleBirthday;
    }

    public void setFemaleBirthday(String femaleBirthday) {
        this.femaleBirthday = femaleBirthday;
    }

    public String getFemaleCalendarType() {
        return femaleCalendarType;
    }

    public void setFemaleCalendarType(String femaleCalendarType) {
        this.femaleCalendarType = femaleCalendarType;
    }

    public String getFemaleDefaultHour() {
        return femaleDefaultHour;
    }

    public void setFemaleDefaultHour(String femaleDefaultHour) {
        this.femaleDefaultHour = femaleDefaultHour;
    }

    public int getFemaleTimezone() {
        return femaleTimezone;
    }

    public void setFemaleTimezone(int femaleTimezone) {
        this.femaleTimezone = femaleTimezone;
    }

    public String getNameA() {
        return nameA;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public String getGenderA() {
        return genderA;
    }

    public void setGenderA(String genderA) {
        this.genderA = genderA;
    }

    public String getBirthdayA() {
        return birthdayA;
    }

    public void setBirthdayA(String birthdayA) {
        this.birthdayA = birthdayA;
    }

    public String getCalendar_typeA() {
        return calendar_typeA;
    }

    public void setCalendar_typeA(String calendar_typeA) {
        this.calendar_typeA = calendar_typeA;
    }

    public String getDefault_hourA() {
        return default_hourA;
    }

    public void setDefault_hourA(String default_hourA) {
        this.default_hourA = default_hourA;
    }

    public int getTimezoneA() {
        return timezoneA;
    }

    public void setTimezoneA(int timezoneA) {
        this.timezoneA = timezoneA;
    }

    public String getNameB() {
        return nameB;
    }

    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public String getGenderB() {
        return genderB;
    }

    public void setGenderB(String genderB) {
        this.genderB = genderB;
    }

    public String getBirthdayB() {
        return birthdayB;
    }

    public void setBirthdayB(String birthdayB) {
        this.birthdayB = birthdayB;
    }

    public String getCalendar_typeB() {
        return calendar_typeB;
    }

    public void setCalendar_typeB(String calendar_typeB) {
        this.calendar_typeB = calendar_typeB;
    }

    public String getDefault_hourB() {
        return default_hourB;
    }

    public void setDefault_hourB(String default_hourB) {
        this.default_hourB = default_hourB;
    }

    public int getTimezoneB() {
        return timezoneB;
    }

    public void setTimezoneB(int timezoneB) {
        this.timezoneB = timezoneB;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    /**
     * Replaces the raw object only; the person fields are not read from it here, so they keep
     * whatever values were set before.
     */
    public void setAttributes(JsonObject attributes) {
        this.attributes = attributes;
    }

    public ResultModel<ServiceModel> getServices() {
        return services;
    }

    public void setServices(ResultModel<ServiceModel> services) {
        this.services = services;
    }

    /** attributes (a JsonObject, not Serializable) stays out; its pairs are already in the fields. */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Saved so the field can be put back once the stream has its bytes.
        JsonObject kept = attributes;
        // defaultWriteObject writes every non-transient field, so nulling attributes first makes
        // the stream record null for it instead of failing on the JsonObject.
        attributes = null;
        try {
            // Writes the other fields, services with its list included, in the default form.
            out.defaultWriteObject();
        } finally {
            // Runs even if the write throws, so the live record always gets its attributes back;
            // only the serialized copy loses them.
            attributes = kept;
        }
    }
}

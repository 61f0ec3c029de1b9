package model;

/** A person of a Q&A answer, as the server describes them (gender as text, e.g. "男"). */
public class PersonResult {
    private String name;
    private String gender;
    private String birthday;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getBirthday() {
        return birthday;
    }
}

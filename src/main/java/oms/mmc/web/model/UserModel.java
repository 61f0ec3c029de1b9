/*
 * Parcelable record of one person's name, family name, birthday, gender, email and unknown-hour
 * flag. It also holds a male and a female party, each with a name, birthday and unknown-hour flag.
 * An order id, a user type and two further strings complete it. writeToParcel and the Parcel
 * constructor handle all sixteen fields in one fixed order; adding or reordering a field means
 * changing both the same way, or values shift into the wrong fields when read back.
 */
package oms.mmc.web.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {

    /**
     * Parcel values are positional, so this read order must match writeToParcel field for field,
     * each with the same int, long or String type.
     */
    protected UserModel(Parcel in) {
        userType = in.readInt();
        name = in.readString();
        familyName = in.readString();
        birthday = in.readLong();
        gender = in.readInt();
        email = in.readString();
        orderId = in.readString();
        cesuanName = in.readString();
        maleName = in.readString();
        maleBirthday = in.readLong();
        femaleName = in.readString();
        femaleBirthday = in.readLong();
        isUnHour = in.readInt();
        maleIsUnHour = in.readInt();
        femaleIsUnHour = in.readInt();
        cesuanType = in.readString();
    }

    /**
     * Leaves numeric fields at 0 and strings at null; the setters fill in what is needed.
     */
    public UserModel(){};

    /**
     * Fills only the five single-person fields; the male, female, order and other fields keep
     * their defaults of 0 or null.
     */
    public UserModel(int userType, String name, long birthday, int gender, int isUnHour) {
        this.userType = userType;
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
        this.isUnHour = isUnHour;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            // Each call reads the next sixteen values from the Parcel's current position.
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcelable array unmarshalling.
            return new UserModel[size];
        }
    };

    public void setFemaleIsUnHour(int femaleIsUnHour) {
        this.femaleIsUnHour = femaleIsUnHour;
    }

    public void setFemaleName(String femaleName) {
        this.femaleName = femaleName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsUnHour(int isUnHour) {
        this.isUnHour = isUnHour;
    }

    public void setMaleBirthday(long maleBirthday) {
        this.maleBirthday = maleBirthday;
    }

    public void setMaleIsUnHour(int maleIsUnHour) {
        this.maleIsUnHour = maleIsUnHour;
    }

    public void setMaleName(String maleName) {
        this.maleName = maleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * 命主用户类型
     */
    private int userType;
    /**
     * 用户名
     */
    private String name;

    /**
     * 姓
     */
    private String familyName;
    /**
     * 出生时间
     */
    private long birthday;

    /**
     * 性别
     */
    private int gender;

    /**
     * 邮箱
     */
    private String email;
    /**
     * 订单id
     */
    private String orderId;

    /**
     * 测算名称
     */
    private String cesuanName;


    /**
     * 男方姓名
     */
    private String maleName;

    /**
     * 男方出生时间
     */
    private long maleBirthday;

    /**
     * 女方姓名
     */
    private String femaleName;

    /**
     * 女方出生时间
     */
    private long femaleBirthday;

    /**
     * 是否是未知时辰
     */
    private int isUnHour;

    /**
     * 男方是否是未知时辰
     */
    private int maleIsUnHour;

    /**
     * 女方是否是未知时辰
     */
    private int femaleIsUnHour;

    /**
     * Last field in both write and read order; a new field appended after it must go last in both
     * methods.
     */
    private String cesuanType;

    public long getBirthday() {
        return birthday;
    }

    public String getCesuanName() {
        return cesuanName;
    }

    public String getCesuanType() {
        return cesuanType;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getFemaleBirthday() {
        return femaleBirthday;
    }

    public int getFemaleIsUnHour() {
        return femaleIsUnHour;
    }

    public String getFemaleName() {
        return femaleName;
    }

    public int getGender() {
        return gender;
    }

    public int getIsUnHour() {
        return isUnHour;
    }

    public long getMaleBirthday() {
        return maleBirthday;
    }

    public int getMaleIsUnHour() {
        return maleIsUnHour;
    }

    public String getMaleName() {
        return maleName;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUserType() {
        return userType;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCesuanName(String cesuanName) {
        this.cesuanName = cesuanName;
    }

    public void setCesuanType(String cesuanType) {
        this.cesuanType = cesuanType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFemaleBirthday(long femaleBirthday) {
        this.femaleBirthday = femaleBirthday;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only ints, longs and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts the fixed order mirrored by the Parcel constructor: user type, name, family name,
        // birthday, gender, email and order id, then the rest.
        dest.writeInt(userType);
        dest.writeString(name);
        dest.writeString(familyName);
        dest.writeLong(birthday);
        dest.writeInt(gender);
        dest.writeString(email);
        dest.writeString(orderId);
        dest.writeString(cesuanName);
        // The male party's name and birthday come before the female party's, and the constructor
        // reads them back in the same order.
        dest.writeString(maleName);
        dest.writeLong(maleBirthday);
        dest.writeString(femaleName);
        dest.writeLong(femaleBirthday);
        // The three unknown-hour flags are written as ints, single person first, then male, then
        // female.
        dest.writeInt(isUnHour);
        dest.writeInt(maleIsUnHour);
        dest.writeInt(femaleIsUnHour);
        // Last value written; it must stay the last value read in the Parcel constructor.
        dest.writeString(cesuanType);
    }
}

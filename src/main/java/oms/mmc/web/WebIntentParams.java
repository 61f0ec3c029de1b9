/*
 * Carries a web page's settings and payment options as a Parcelable: URL, title, product and user
 * data, pay version, and which payment channels are enabled. Callers fill it through setters or
 * public fields and read it back through getters after it has been parcelled. writeToParcel and
 * the Parcel constructor must list the fields in exactly the same order and with the same types,
 * because a Parcel stores no field names. CREATOR rebuilds instances from that stream.
 */
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

import oms.mmc.pay.MMCPayController;

public class WebIntentParams implements Parcelable {

    public final static String COM_MMC_WEB_INTENT_PARAMS = "com_velviria_web_intent_params";

    /**
     * Both flags start false. isEnableHuaweiPay has a getter but no setter here, so only the
     * Parcel constructor can change it.
     */
    private boolean isgm = false; private boolean isEnableHuaweiPay = false;; private String mUrl;
    /**
     * Defaults like these hold only for instances built with the no-arg constructor. The Parcel
     * constructor overwrites every written field, including with null.
     */
    private String mOnlinePayVersion = "200";
    private String mAppSpell = "MMCSDK";
    private String mTitle;
    private String mProductId;
    private boolean isWxV3 = true;//是否启用微信版本3接口
    private String mAppName;
    private String mUserName;
    private long mBirthday = 0;
    private String mEmail;
    private int mGender = 0;
    private String mOnlinePayPoint;
    private String[] mServerIdsForOnline;
    private String mChannel;
    private String mOrderIdKey;
    private int mOnlineType;
    private boolean useAndroidM = false;
    private boolean hiddenPrice = false;
    public MMCPayController.ServiceContent serviceContent;
    public boolean enableAliPay = true;
    public boolean enabWxPay = true;
    public boolean enabUnionPay = true;
    public boolean enabGmPay = false;
    /**
     * Defaults to PAY_VERSION_V3. setPayVersion accepts any int, not only the three constants.
     */
    private int payVersion = PAY_VERSION_V3;
    private String nwVersion;
    private String userId;
    private String bussinessId;
    private String ruleId = "0101001";
    private String bigDataId = "";
    /**
     * 支付版本1
     */
    public final static int PAY_VERSION_V1 = 1;
    /**
     * 支付版本2
     */
    public final static int PAY_VERSION_V2 = 2;
    /**
     * 支付版本3，默认版本
     */
    public final static int PAY_VERSION_V3 = 3;

    public WebIntentParams() {

    }

    public void setAppSpell(String appSpell) {
        mAppSpell = appSpell;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setHiddenPrice(boolean hiddenPrice) {
        this.hiddenPrice = hiddenPrice;
    }

    public void setIsgm(boolean isgm) {
        this.isgm = isgm;
    }

    public void setOnlinePayVersion(String onlinePayVersion) {
        mOnlinePayVersion = onlinePayVersion;
    }

    public void setPayVersion(int payVersion) {
        this.payVersion = payVersion;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUseAndroidM(boolean useAndroidM) {
        this.useAndroidM = useAndroidM;
    }

    public void setWxV3(boolean wxV3) {
        isWxV3 = wxV3;
    }

    public String getAppSpell() {
        return mAppSpell;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getBussinessId() {
        return bussinessId;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getGender() {
        return mGender;
    }

    public String getNwVersion() {
        return nwVersion;
    }

    public String getOnlinePayVersion() {
        return mOnlinePayVersion;
    }

    public int getPayVersion() {
        return payVersion;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isEnabUnionPay() {
        return enabUnionPay;
    }

    public boolean isEnabWxPay() {
        return enabWxPay;
    }

    public boolean isEnableAliPay() {
        return enableAliPay;
    }

    public boolean isEnableHuaweiPay() {
        return isEnableHuaweiPay;
    }

    public boolean isHiddenPrice() {
        return hiddenPrice;
    }

    public boolean isUseAndroidM() {
        return useAndroidM;
    }

    public boolean isWxV3() {
        return isWxV3;
    }

    public boolean isIsgm() {
        return isgm;
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false; the constructor reads
        // any nonzero byte as true.
        dest.writeByte((byte) (this.isgm ? 1 : 0));
        dest.writeByte((byte) (this.isEnableHuaweiPay ? 1 : 0));
        dest.writeString(this.mUrl);
        dest.writeString(this.mOnlinePayVersion);
        dest.writeString(this.mAppSpell);
        dest.writeString(this.mTitle);
        dest.writeString(this.mProductId);
        dest.writeByte((byte) (this.isWxV3 ? 1 : 0));
        dest.writeString(this.mAppName);
        dest.writeString(this.mUserName);
        dest.writeLong(this.mBirthday);
        dest.writeString(this.mEmail);
        dest.writeInt(this.mGender);
        dest.writeString(this.mOnlinePayPoint);
        // writeStringArray also accepts a null array, and createStringArray restores it as null.
        dest.writeStringArray(this.mServerIdsForOnline);
        dest.writeString(this.mChannel);
        dest.writeString(this.mOrderIdKey);
        dest.writeInt(this.mOnlineType);
        dest.writeByte((byte) (this.useAndroidM ? 1 : 0));
        dest.writeByte((byte) (this.hiddenPrice ? 1 : 0));
        // serviceContent is written as a nested Parcelable using the same flags and may be null.
        dest.writeParcelable(this.serviceContent, flags);
        dest.writeByte((byte) (this.enableAliPay ? 1 : 0));
        dest.writeByte((byte) (this.enabWxPay ? 1 : 0));
        dest.writeByte((byte) (this.enabUnionPay ? 1 : 0));
        dest.writeByte((byte) (this.enabGmPay ? 1 : 0));
        dest.writeString(this.nwVersion);
        dest.writeString(this.userId);
        // payVersion is written between userId and bussinessId, not at the position where it is
        // declared, and the constructor must read it at the same spot. A new field has to be added
        // at the same position in both methods.
        dest.writeInt(this.payVersion);
        dest.writeString(this.bussinessId);
        dest.writeString(this.ruleId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A mismatch shifts every later read
     * and corrupts values silently rather than failing.
     */
    protected WebIntentParams(Parcel in) {
        this.isgm = in.readByte() != 0;
        this.isEnableHuaweiPay = in.readByte() != 0;
        this.mUrl = in.readString();
        this.mOnlinePayVersion = in.readString();
        this.mAppSpell = in.readString();
        this.mTitle = in.readString();
        this.mProductId = in.readString();
        this.isWxV3 = in.readByte() != 0;
        this.mAppName = in.readString();
        this.mUserName = in.readString();
        this.mBirthday = in.readLong();
        this.mEmail = in.readString();
        this.mGender = in.readInt();
        this.mOnlinePayPoint = in.readString();
        this.mServerIdsForOnline = in.createStringArray();
        this.mChannel = in.readString();
        this.mOrderIdKey = in.readString();
        this.mOnlineType = in.readInt();
        this.useAndroidM = in.readByte() != 0;
        this.hiddenPrice = in.readByte() != 0;
        // The class loader of ServiceContent lets the Parcel find that class when it unmarshals
        // the nested object.
        this.serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        this.enableAliPay = in.readByte() != 0;
        this.enabWxPay = in.readByte() != 0;
        this.enabUnionPay = in.readByte() != 0;
        this.enabGmPay = in.readByte() != 0;
        this.nwVersion = in.readString();
        this.userId = in.readString();
        this.payVersion = in.readInt();
        this.bussinessId = in.readString();
        this.ruleId = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * of them from a Parcel.
     */
    public static final Creator<WebIntentParams> CREATOR = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel source) {
            return new WebIntentParams(source);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };

}

package oms.mmc.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a legacy payment is for: the user, product, service and its content, and the order once
 * the server gave one.
 */
public class PayIntentParams implements Parcelable {

    public String username;
    public String productid;
    public String serverid;
    public MMCPayController.ServiceContent serviceContent;
    public String productName;
    public String productContent;
    public String prizeid;
    public String onLineOrderId;
    public int orderPlatformid;
    public boolean isWxPayV3;
    public boolean isGoogleSub;
    public String mmAppCode;
    public String orderId;

    public PayIntentParams() {
    }

    protected PayIntentParams(Parcel in) {
        username = in.readString();
        productid = in.readString();
        serverid = in.readString();
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        productName = in.readString();
        productContent = in.readString();
        prizeid = in.readString();
        onLineOrderId = in.readString();
        orderPlatformid = in.readInt();
        isWxPayV3 = in.readInt() == 1;
        isGoogleSub = in.readInt() == 1;
        mmAppCode = in.readString();
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(productid);
        dest.writeString(serverid);
        dest.writeParcelable(serviceContent, flags);
        dest.writeString(productName);
        dest.writeString(productContent);
        dest.writeString(prizeid);
        dest.writeString(onLineOrderId);
        dest.writeInt(orderPlatformid);
        dest.writeInt(isWxPayV3 ? 1 : 0);
        dest.writeInt(isGoogleSub ? 1 : 0);
        dest.writeString(mmAppCode);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayIntentParams> CREATOR = new Creator<PayIntentParams>() {
        @Override
        public PayIntentParams createFromParcel(Parcel in) {
            return new PayIntentParams(in);
        }

        @Override
        public PayIntentParams[] newArray(int size) {
            return new PayIntentParams[size];
        }
    };
}

/*
 * Carries the details of one legacy payment between screens as a Parcelable, and opens the pay
 * screen for it. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: strings and ints one at a time, then eight boolean flags packed into one array. startPay
 * picks the intent's contents by the target screen class. The caller then gets the screen's result
 * under REQUEST_PAY.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talvavan.pay.model.PayParams;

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
    public String onLineServerId;
    public String onLineParamsKey;
    public String[] consumableSkus;
    public String userid;
    public String channel;
    public boolean enablePrize;
    public String productOriginPrice;
    public boolean useCustomerProName;
    public String couponTitle;
    public boolean hiddenPrice;
    public boolean enableAliPay;
    public boolean enabWxPay;
    public boolean enabUnionPay;
    public boolean enabGmPay;
    public boolean useAndroidM;

    public PayIntentParams() {
    }

    /**
     * Reads in the same order writeToParcel writes, so adding, removing or moving a field on only
     * one side shifts every later read.
     */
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
        // Booleans travel as ints with 1 meaning true, so any other stored value reads as false.
        isWxPayV3 = in.readInt() == 1;
        isGoogleSub = in.readInt() == 1;
        mmAppCode = in.readString();
        orderId = in.readString();
        onLineServerId = in.readString();
        onLineParamsKey = in.readString();
        consumableSkus = in.createStringArray();
        userid = in.readString();
        channel = in.readString();
        productOriginPrice = in.readString();
        couponTitle = in.readString();
        // The array must hold exactly eight entries because readBooleanArray fails when the stored
        // length differs. Index 0 is enablePrize and index 7 is useAndroidM, following the write
        // order.
        boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        enablePrize = flags[0];
        useCustomerProName = flags[1];
        hiddenPrice = flags[2];
        enableAliPay = flags[3];
        enabWxPay = flags[4];
        enabUnionPay = flags[5];
        enabGmPay = flags[6];
        useAndroidM = flags[7];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(productid);
        dest.writeString(serverid);
        // serviceContent is written as a nested Parcelable, which is why the constructor reads it
        // with ServiceContent's class loader.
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
        dest.writeString(onLineServerId);
        dest.writeString(onLineParamsKey);
        dest.writeStringArray(consumableSkus);
        dest.writeString(userid);
        dest.writeString(channel);
        dest.writeString(productOriginPrice);
        dest.writeString(couponTitle);
        // The order of this array fixes the flag indexes the constructor reads, so both sides must
        // change together.
        dest.writeBooleanArray(new boolean[]{enablePrize, useCustomerProName, hiddenPrice, enableAliPay, enabWxPay,
                enabUnionPay, enabGmPay, useAndroidM});
    }

    /** Whether the order was made online by a web page, so its product comes from the online product info. */
    public static boolean isUrlOnline(PayIntentParams params) {
        // Null params and a null or empty onLineOrderId both count as not online.
        return params != null && !TextUtils.isEmpty(params.onLineOrderId);
    }

    /**
     * Opens the pay screen cls for the params, for a result: the legacy screen (MMCPayActivity)
     * takes these params; the pay screen takes the web page's order and its store product.
     */
    public static void startPay(Activity activity, PayIntentParams params, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // The check compares exact classes, so a subclass of MMCPayActivity takes the other
        // branch.
        if (cls == MMCPayActivity.class) {
            intent.putExtra("com_velviria_pay_intent_params", params);
        } else {
            // Other screens get a PayParams built from the product id and the online order id,
            // plus the user id. Only the first consumable SKU is passed on, and none when the
            // array is null or empty.
            PayParams payParams = PayParams.genPayParams(params.productid, params.onLineOrderId);
            payParams.setUserId(params.userid);
            if (params.consumableSkus != null && params.consumableSkus.length > 0) {
                payParams.setSku(params.consumableSkus[0]);
            }
            intent.putExtra(PayParams.KEY_PARAMS, payParams);
        }
        // The caller's onActivityResult receives this screen's result under request code
        // REQUEST_PAY (1001).
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    public static final int REQUEST_PAY = 1001;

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

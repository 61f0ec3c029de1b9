/*
 * Carries the product id, service id, order id and service content of a Google payment, both as a
 * Parcelable and as a JSON string. toString writes the four values under the KEY_ constants, and
 * parseData reads that same JSON back into a new instance. The Parcel constructor reads fields in
 * the exact order writeToParcel writes them, so the two must change together.
 */
package oms.mmc.pay.gmpay;

import android.os.Parcel;
import android.os.Parcelable;

import oms.mmc.pay.MMCPayController;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayExtra implements Parcelable {
    public static final String KEY_PRODUCT_ID = "productId";

    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SERVICE_CONTENT_ID = "serviceContent";
    private String productId;
    private String serviceId;
    private String orderId;
    private MMCPayController.ServiceContent serviceContent;

    public GooglePayExtra(String pProductId, String pServiceId, String pOrderId, MMCPayController.ServiceContent pServiceContent) {
        productId = pProductId;
        serviceId = pServiceId;
        orderId = pOrderId;
        serviceContent = pServiceContent;
    }

    public GooglePayExtra(){

    }

    /**
     * Produces a JSON object such as
     * {"productId":"p","serviceId":"s","orderId":"o","serviceContent":"..."}, with the service
     * content stored as its string form.
     */
    private String getStringData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_PRODUCT_ID, productId);
            jsonObject.put(KEY_SERVICE_ID, serviceId);
            jsonObject.put(KEY_ORDER_ID, orderId);
            // Calls serviceContent directly, so the service content must be set before toString is
            // used.
            jsonObject.put(KEY_SERVICE_CONTENT_ID, serviceContent.getContentString());
        } catch (JSONException pE) {
        }
        return jsonObject.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setOrderId(String pString) {
        orderId = pString;
    }

    public void setProductId(String pString) {
        productId = pString;
    }

    public void setServiceContent(MMCPayController.ServiceContent pString) {
        serviceContent = pString;
    }

    public void setServiceId(String pString) {
        serviceId = pString;
    }

    @Override
    public String toString() {
        return getStringData();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor.
        dest.writeString(productId);
        dest.writeString(serviceId);
        dest.writeString(orderId);
        dest.writeParcelable(serviceContent, flags);
    }

    /**
     * Inverse of toString; getString throws when a key is absent, so a missing field or malformed
     * JSON returns null instead of a partial object.
     */
    public static GooglePayExtra parseData(String pExtra){
        try {
            JSONObject jsonObject = new JSONObject(pExtra);
            GooglePayExtra gExtra = new GooglePayExtra();
            gExtra.setProductId(jsonObject.getString(GooglePayExtra.KEY_PRODUCT_ID));
            gExtra.setServiceId(jsonObject.getString(GooglePayExtra.KEY_SERVICE_ID));
            gExtra.setOrderId(jsonObject.getString(GooglePayExtra.KEY_ORDER_ID));
            // The service content string is turned back into an object by
            // ServiceContent.parseServiceContent.
            gExtra.setServiceContent(MMCPayController.ServiceContent.parseServiceContent(jsonObject.getString(GooglePayExtra.KEY_SERVICE_CONTENT_ID)));
            return gExtra;
        } catch (JSONException pE) {
        }
        return null;
    }

    protected GooglePayExtra(Parcel in) {
        productId = in.readString();
        serviceId = in.readString();
        orderId = in.readString();
        // Uses the ServiceContent class loader so the nested Parcelable can be recreated.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<GooglePayExtra> CREATOR = new Creator<GooglePayExtra>() {
        @Override
        public GooglePayExtra createFromParcel(Parcel in) {
            return new GooglePayExtra(in);
        }

        @Override
        public GooglePayExtra[] newArray(int size) {
            return new GooglePayExtra[size];
        }
    };
}

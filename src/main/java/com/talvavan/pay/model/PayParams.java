package com.talvavan.pay.model;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.http.GsonUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What the pay screen is asked to sell: the pay app, the products (pay points) with their
 * parameters, the record they are for, and the order and store product once known.
 */
public class PayParams implements Serializable {

    public static final String KEY_PARAMS = "com_velviria_pay_intent_params";
    private static final AtomicInteger LAUNCHES = new AtomicInteger();

    private String appId;
    private String app;
    private String contactType;
    private RecordModel entityAttributes;
    private List<Products> products;
    private String orderId;
    private String sku;
    private String userId;
    private boolean googleSub;
    private String oldSubSku;
    private String oldToken;
    private boolean skipVerify;

    public static PayParams genPayParams(Context context, String appId, String app, String contactType,
                                         RecordModel entityAttributes, List<Products> products) {
        PayParams params = new PayParams();
        params.appId = appId;
        params.app = app;
        params.contactType = contactType;
        params.entityAttributes = entityAttributes;
        params.products = products;
        return params;
    }

    /** The params of a web page's payment: the pay app and the order that the page made. */
    public static PayParams genPayParams(String appId, String orderId) {
        PayParams params = new PayParams();
        params.appId = appId;
        params.orderId = orderId;
        return params;
    }

    /**
     * Opens the pay screen for the params; the callback gets the screen's result code and data.
     */
    public static void startPayLauncher(FragmentActivity activity, PayParams params, Function2<Integer, Intent, Unit> callback) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("pay_launcher_" + LAUNCHES.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    callback.invoke(result.getResultCode(), result.getData());
                });
        Intent intent = new Intent(activity, PayActivity.class);
        launcher[0].launch(intent.putExtra(KEY_PARAMS, params));
    }

    public String getAppId() {
        return appId;
    }

    public RecordModel getEntityAttributes() {
        return entityAttributes;
    }

    public void setEntityAttributes(RecordModel entityAttributes) {
        this.entityAttributes = entityAttributes;
    }

    /** The products as the pay API takes them: [{"id": ..., "parameters": {...}}]. */
    public String getProductString() {
        return GsonUtils.toJson(products);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isGoogleSub() {
        return googleSub;
    }

    public String getOldSubSku() {
        return oldSubSku;
    }

    public String getOldToken() {
        return oldToken;
    }

    public boolean isSkipVerify() {
        return skipVerify;
    }

    /** A pay point, with the parameters it is bought with (a year, a month). */
    public static class Products implements Serializable {
        private String id;
        private String parameters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParameters(JsonObject parameters) {
            this.parameters = parameters.toString();
        }
    }
}

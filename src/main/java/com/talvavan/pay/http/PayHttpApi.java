/*
 * Builds the pay service's requests with OkGo and turns their answers into simple callbacks. Each
 * request goes to the sandbox or the live host according to the debug flag and carries the
 * package, platform and system version headers; all but createPayment are tagged so a caller can
 * cancel them by tag. fetchRelationList and requestOrders return an unstarted GetRequest that
 * requestPayRecords and fetchProductList execute. The other methods execute at once and report
 * through OnResult, which receives the parsed data on success and null on error, after the
 * callback's own error handling has run. createPayment hands its raw StringCallback to the caller
 * instead.
 */
package com.talvavan.pay.http;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.util.DebugFlags;

/**
 * The pay/record API: records (contacts) submitted and listed, their paid services, orders.
 */
public class PayHttpApi {

    /** Receives the answer of a request, or null when it failed. */
    public interface OnResult<T> {
        /**
         * A null result can mean the request failed or, for submitRecord, that the answer had no
         * id; the caller cannot tell these cases apart.
         */
        void onResult(T result);
    }

    public static boolean isSandbox() {
        // The flag is read on every request, so changing DebugFlags.debug at runtime moves later
        // requests to the other host.
        return DebugFlags.debug;
    }

    private static String url(String path) {
        // path must start with a slash, because it is appended directly to the bare host.
        return (isSandbox() ? "http://sandbox-pay.example" : "https://pay.example") + path;
    }

    /** Signed headers of a request to host: method and path with a timestamp. */
    public static HttpHeaders getHeaders(String host, String method, String path) {
        // The timestamp is in seconds, not milliseconds: 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        HttpHeaders headers = new HttpHeaders();
        headers.put("x-host", host);
        headers.put("x-timestamp", timestamp);
        // The signed text is the method, host, path and timestamp joined by newlines, for example
        // "GET\nhost\n/pay/v1/orders\n12345". A different order or separator yields a different
        // hash, and the query string is not included.
        headers.put("x-signature", PayRequestParams.md5(method + "\n" + host + "\n" + path + "\n" + timestamp));
        return headers;
    }

    public static HttpHeaders commonHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        // A null context still sends this header, with an empty value.
        headers.put("x-package", context == null ? "" : context.getPackageName());
        headers.put("x-platform", "android");
        headers.put("x-system-version", Build.VERSION.RELEASE);
        return headers;
    }

    private static <T> GetRequest<T> listRequest(Context context, String path, String tag, String deviceId, String userId,
                                                 String app, String contactType, int page, int size) {
        // The type parameter only fixes the callback's data type; converting the answer is up to
        // the callback passed to execute.
        GetRequest<T> request = OkGo.<T>get(url(path)).tag(tag).headers(commonHeaders(context));
        // Null filters are left out of the query instead of being sent empty, while page and size
        // are always sent.
        if (deviceId != null) request.params("device_id", deviceId);
        if (userId != null) request.params("user_id", userId);
        if (app != null) request.params("app", app);
        if (contactType != null) request.params("contact_type", contactType);
        return request.params("page", page).params("size", size);
    }

    /** The records of one contact type kept for the device (or user). */
    public static GetRequest<ResultModel<RecordModel>> fetchRelationList(Context context, String tag, String deviceId, String userId,
                                                                         String app, String contactType, int page, int size) {
        // submitRecord posts new records to this same path.
        return listRequest(context, "/pay/v1/records", tag, deviceId, userId, app, contactType, page, size);
    }

    public static void requestPayRecords(Context context, String tag, String deviceId, String userId, String app,
                                         String contactType, int page, int size, OnResult<ResultModel<RecordModel>> callback) {
        fetchRelationList(context, tag, deviceId, userId, app, contactType, page, size).execute(new RecordListCallback() {
            @Override
            public void onSuccess(CallResult<ResultModel<RecordModel>> response) {
                // getData can itself be null on a successful call, which the caller hears the same
                // way as a failure.
                callback.onResult(response.getData());
            }

            @Override
            public void onError(CallResult<ResultModel<RecordModel>> response) {
                // The base class's error handling runs first, then the caller is told null.
                super.onError(response);
                callback.onResult(null);
            }
        });
    }

    /** Orders of the device (or user); expands name what each order carries (e.g. "paid"). */
    public static GetRequest<ResultModel<PayOrderModel>> requestOrders(Context context, String tag, String deviceId, String userId,
                                                                      String app, String[] expands, String status, int page, int size) {
        // An empty app string becomes null so that no app filter is sent, and contact_type is
        // never sent for orders.
        GetRequest<ResultModel<PayOrderModel>> request = listRequest(context, "/pay/v1/orders", tag, deviceId, userId,
                app == null || app.isEmpty() ? null : app, null, page, size);
        // Several expands are joined into one comma list: {"paid", "product"} gives
        // expand=paid,product.
        if (expands != null) request.params("expand", String.join(",", expands));
        if (status != null) request.params("status", status);
        return request;
    }

    /** Stores a record; the callback gets the id the server gave it, or null. */
    public static void submitRecord(Context context, String tag, String deviceId, String userId, String contactType,
                                    RecordModel record, OnResult<String> callback) {
        JsonObject body = new JsonObject();
        // addProperty stores JSON null for a null value, so a missing device or user id is sent as
        // null rather than left out.
        body.addProperty("device_id", deviceId);
        body.addProperty("user_id", userId);
        body.addProperty("contact_type", contactType);
        JsonObject attributes = new JsonObject();
        attributes.add("list", attributeList(record));
        // The body's shape is {"device_id", "user_id", "contact_type", "attributes": {"list":
        // [{"key", "value"}, …]}}.
        body.add("attributes", attributes);
        PostRequest<String> request = OkGo.<String>post(url("/pay/v1/records")).tag(tag).headers(commonHeaders(context));
        request.upJson(body.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                JsonObject answer = GsonUtils.fromJson(response.getData(), JsonObject.class);
                // A missing answer object or a missing id gives null. getAsString turns a numeric
                // id into its text.
                callback.onResult(answer == null || !answer.has("id") ? null : answer.get("id").getAsString());
            }

            @Override
            public void onError(CallResult<String> response) {
                super.onError(response);
                callback.onResult(null);
            }
        });
    }

    /** The record's fields as the {key, value} pairs that RecordListCallback reads back. */
    private static JsonArray attributeList(RecordModel r) {
        JsonArray list = new JsonArray();
        // Keys and values alternate, so the array must keep an even length. Each timezone is used
        // only when its birthday is set; otherwise it becomes null and is skipped below.
        Object[] pairs = {
                "name", r.getName(), "family_name", r.getFamilyName(), "given_name", r.getGivenName(),
                "gender", r.getGender(), "birthday", r.getBirthday(), "calendar_type", r.getCalendarType(),
                "timezone", r.getBirthday() == null ? null : r.getTimezone(), "default_hour", r.getDefaultHour(),
                "relation", r.getRelation(),
                "male_name", r.getMaleName(), "male_birthday", r.getMaleBirthday(), "male_calendar_type", r.getMaleCalendarType(),
                "male_default_hour", r.getMaleDefaultHour(), "male_timezone", r.getMaleBirthday() == null ? null : r.getMaleTimezone(),
                "female_name", r.getFemaleName(), "female_birthday", r.getFemaleBirthday(), "female_calendar_type", r.getFemaleCalendarType(),
                "female_default_hour", r.getFemaleDefaultHour(), "female_timezone", r.getFemaleBirthday() == null ? null : r.getFemaleTimezone(),
                "name_a", r.getNameA(), "gender_a", r.getGenderA(), "birthday_a", r.getBirthdayA(), "calendar_type_a", r.getCalendar_typeA(),
                "default_hour_a", r.getDefault_hourA(), "timezone_a", r.getBirthdayA() == null ? null : r.getTimezoneA(),
                "name_b", r.getNameB(), "gender_b", r.getGenderB(), "birthday_b", r.getBirthdayB(), "calendar_type_b", r.getCalendar_typeB(),
                "default_hour_b", r.getDefault_hourB(), "timezone_b", r.getBirthdayB() == null ? null : r.getTimezoneB(),
        };
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs with a null value are dropped entirely, so an unset field is absent rather
            // than sent as "null".
            if (pairs[i + 1] == null) continue;
            JsonObject pair = new JsonObject();
            pair.addProperty("key", (String) pairs[i]);
            // String.valueOf turns every value into text: a number 1 becomes "1" and a Boolean
            // becomes "true".
            pair.addProperty("value", String.valueOf(pairs[i + 1]));
            list.add(pair);
        }
        return list;
    }

    /**
     * Shares the success and error handling of the typed requests. The TypeToken is an anonymous
     * subclass, so its full generic type, for example ResultModel<PayChannelModel>, survives
     * erasure and is passed to JsonCallback.
     */
    private static <T> JsonCallback<T> answer(TypeToken<T> type, OnResult<T> callback) {
        return new JsonCallback<T>(type.getType()) {
            @Override
            public void onSuccess(CallResult<T> response) {
                callback.onResult(response.getData());
            }

            @Override
            public void onError(CallResult<T> response) {
                super.onError(response);
                callback.onResult(null);
            }
        };
    }

    /** The ways to pay the pay app offers. */
    public static void getPayChannelList(Context context, String tag, String appId, OnResult<ResultModel<PayChannelModel>> callback) {
        OkGo.<ResultModel<PayChannelModel>>get(url("/pay/v1/channels")).tag(tag).headers(commonHeaders(context))
                .params("app_id", appId).execute(answer(new TypeToken<ResultModel<PayChannelModel>>() {
                }, callback));
    }

    /** The pay point of the params' products: its name, price and store product ids. */
    public static void getPayPoint(Context context, String tag, PayParams params, OnResult<PayPointModel> callback) {
        // The product string is sent as one query value here, not parsed.
        OkGo.<PayPointModel>get(url("/pay/v1/products/point")).tag(tag).headers(commonHeaders(context))
                .params("app_id", params.getAppId()).params("products", params.getProductString()).execute(answer(new TypeToken<PayPointModel>() {
                }, callback));
    }

    /** Creates the order of the params' products for their record. */
    public static void createOrder(Context context, String tag, PayParams params, OnResult<PayOrderModel> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("app_id", params.getAppId());
        body.addProperty("user_id", params.getUserId());
        // getProductString must hold valid JSON, because parseString throws before the request is
        // sent if it does not. The parsed tree is embedded as a JSON value, not as a string.
        body.add("products", JsonParser.parseString(params.getProductString()));
        // The entity attributes go through Gson's object serialisation, so their field names
        // become the JSON keys.
        body.add("entity_attributes", GsonUtils.getGson().toJsonTree(params.getEntityAttributes()));
        OkGo.<PayOrderModel>post(url("/pay/v1/orders")).tag(tag).headers(commonHeaders(context))
                .upJson(body.toString()).execute(answer(new TypeToken<PayOrderModel>() {
                }, callback));
    }

    public static void getOrderInfo(Context context, String tag, String orderId, String userId, OnResult<PayOrderModel> callback) {
        // The order id is part of the path, so a null id would request /pay/v1/orders/null.
        // user_id travels as a query parameter.
        OkGo.<PayOrderModel>get(url("/pay/v1/orders/" + orderId)).tag(tag).headers(commonHeaders(context))
                .params("user_id", userId).execute(answer(new TypeToken<PayOrderModel>() {
                }, callback));
    }

    /** Starts paying the order through a channel; the answer carries the payment_id. */
    public static void createPayment(Context context, String payMethod, String channelId, String orderId, StringCallback callback) {
        // This request has no tag, so cancelling a caller's tag leaves it running. Its params are
        // posted as form fields, not as JSON, and the raw answer text goes to the caller's
        // callback.
        OkGo.<String>post(url("/pay/v1/payments")).headers(commonHeaders(context))
                .params("pay_method", payMethod).params("channel_id", channelId).params("order_id", orderId).execute(callback);
    }

    /** The paid orders of the apps, for the "my orders" page. */
    public static void fetchProductList(Context context, String tag, String deviceId, String userId, String apps, String[] expands,
                                        String status, int page, int size, OnResult<ResultModel<PayOrderModel>> callback) {
        // This is the same listing that requestOrders builds, executed here. Its apps argument
        // becomes the app filter.
        requestOrders(context, tag, deviceId, userId, apps, expands, status, page, size).execute(answer(
                new TypeToken<ResultModel<PayOrderModel>>() {
                }, callback));
    }
}

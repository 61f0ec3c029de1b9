package com.velviria.lib.jieyizhuanqu.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavan.pay.http.GsonUtils;

/**
 * A Q&A order as the server lists it: its question, time, ids, the persons (a JSON text) and, for
 * an order answered online, the page of its answer.
 */
public class OrderRecordData {
    @SerializedName("ask_title")
    private String title;
    @SerializedName("created_at")
    private String orderTime;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("ask_id")
    private String questionId;
    @SerializedName("zxcs_id")
    private String zxcsId;
    @SerializedName("zxcs_url")
    private String zxcsUrl;
    @SerializedName("testing_people")
    private String people;

    public String getTitle() {
        return title;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getZxcsId() {
        return zxcsId;
    }

    public String getZxcsUrl() {
        return zxcsUrl;
    }

    /** The order's persons; null when it names none. */
    public OrderUserData[] getOrderUserDatas() {
        return GsonUtils.fromJson(people, OrderUserData[].class);
    }
}

package com.talvavan.pay.http;

import com.lzy.okgo.model.HttpParams;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of a request to the app's servers, with a timestamp and, when asked, a signature
 * over all of them (MD5 of the sorted key=value pairs).
 */
public class PayRequestParams {

    public static HttpParams build(HttpParams params, boolean sign) {
        HttpParams result = new HttpParams();
        result.put(params);
        result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (sign) {
            TreeMap<String, List<String>> sorted = new TreeMap<>(result.urlParamsMap);
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, List<String>> e : sorted.entrySet()) {
                for (String v : e.getValue()) text.append(e.getKey()).append('=').append(v).append('&');
            }
            result.put("sign", md5(text.toString()));
        }
        return result;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

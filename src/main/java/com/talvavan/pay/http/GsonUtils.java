/*
 * Keeps one shared Gson set up so that boxed numeric values that cannot be read as numbers become
 * -1 of their type instead of failing the parse, and wraps it in helpers for parsing and
 * serializing. fromJson and fromJsonType turn JSON syntax errors into a printed stack trace and a
 * null result. getGson exposes the same instance so that callbacks parse with identical rules.
 */
package com.talvavan.pay.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {
    // 数值字段解析失败时返回 -1
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
                @Override
                public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        // A JSON number 12.7 gives 12 and a string "abc" throws and yields -1; a
                        // JSON null does not reach this code and stays null.
                        return json.getAsInt();
                    } catch (Exception e) {
                        return -1;
                    }
                }
            })
            .registerTypeAdapter(Long.class, new JsonDeserializer<Long>() {
                @Override
                public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        return json.getAsLong();
                    } catch (Exception e) {
                        return -1L;
                    }
                }
            })
            .registerTypeAdapter(Float.class, new JsonDeserializer<Float>() {
                @Override
                public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        return json.getAsFloat();
                    } catch (Exception e) {
                        return -1f;
                    }
                }
            })
            .registerTypeAdapter(Double.class, new JsonDeserializer<Double>() {
                @Override
                public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        return json.getAsDouble();
                    } catch (Exception e) {
                        return -1D;
                    }
                }
            })
            .create();

    /**
     * Only JsonSyntaxException is caught here; other Gson failures propagate to the caller.
     */
    public static <T> T fromJson(String s, Class<T> cls) {
        try {
            return gson.fromJson(s, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

}

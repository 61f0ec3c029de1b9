/*
 * Parses an HTTP response body into T with the shared GsonUtils instance, streaming the body
 * through a JsonReader. The response is closed afterwards whether or not parsing succeeds, and
 * parse exceptions still leave the method.
 */
package com.talvavan.pay.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import callback.BaseCallback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.stream.JsonReader;

public abstract class JsonCallback<T> extends BaseCallback<T> {

    private Class<T> clazz;
    private Type type;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            Gson gson = GsonUtils.getGson();
            JsonReader jsonReader = new JsonReader(body.charStream());
            // 解析定义
            Type jsonType = type == null ? clazz : type;
            // With no explicit type, T is read from the class's generic superclass, so the
            // subclass should extend JsonCallback directly with a concrete argument, as in new
            // JsonCallback<Foo>(){}.
            if (jsonType == null) {
                jsonType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }

            T data = gson.fromJson(jsonReader, jsonType);
            return data;
        } finally {
            response.close();
        }
    }
}

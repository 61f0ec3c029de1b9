// Stand-in for OkGo (com.lzy.okgo, not served): a POST request; the parameters go in a form body,
// or a JSON text given by upJson is the body and the parameters go in the query.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithQuery(true) + (json == null ? "" : json);
    }

    @Override
    protected void applyBody(okhttp3.Request.Builder builder) {
        if (json != null) {
            builder.url(urlWithQuery(true)).post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) form.add(e.getKey(), v);
        }
        builder.url(urlWithQuery(false)).post(form.build());
    }
}

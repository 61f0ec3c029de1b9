// Stand-in for OkGo (com.lzy.okgo, not served): a GET request; every parameter goes in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected void applyBody(okhttp3.Request.Builder builder) {
        builder.url(urlWithQuery(true)).get();
    }
}

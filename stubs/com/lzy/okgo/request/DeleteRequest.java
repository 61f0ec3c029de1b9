// Stand-in for OkGo (com.lzy.okgo, not served): a DELETE request; every parameter goes in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }

    @Override
    protected void applyBody(okhttp3.Request.Builder builder) {
        builder.url(urlWithQuery(true)).delete();
    }
}

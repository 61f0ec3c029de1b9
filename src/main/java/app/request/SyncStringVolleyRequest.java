/*
 * Lets a caller block on a text response. The constructor gives the future to the base class and
 * registers this request with it, and deliverResponse completes that future instead of calling a
 * listener.
 */
package app.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.velviria.base.http.HttpRequest;

/**
 * A Volley request whose text answer (or error) completes a RequestFuture the caller waits on.
 */
public class SyncStringVolleyRequest extends BaseVolleyRequest<String> {
    private final RequestFuture<String> future;

    public SyncStringVolleyRequest(HttpRequest request, RequestFuture<String> future) {
        super(request, null, future);
        this.future = future;
        // This must run before the request is queued, because RequestFuture.cancel can only cancel
        // a request it has been given.
        future.setRequest(this);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(text(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        future.onResponse(response);
    }
}

/*
 * Delivers the response body as text, decoded by the base class's text(response), to a
 * ResponseListener. The cache entry comes from the response headers so that Volley can store and
 * revalidate the answer.
 */
package app.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velviria.base.http.HttpRequest;

import app.network.ResponseListener;

/**
 * A Volley request whose answer is the body as text.
 */
public class StringVolleyRequest extends BaseVolleyRequest<String> {

    public StringVolleyRequest(HttpRequest request, ResponseListener<String> listener) {
        super(request, listener, null);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(text(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}

/*
 * Turns an HttpRequest into a Volley request. The constructor takes the method, the URL and the
 * retry settings from the HttpRequest. GET parameters are appended to the URL, while getParams
 * hands the same map to Volley for the form body of other methods. Subclasses decode the body with
 * text(), which first reports the raw response to the listener. On success the listener hears
 * onSuccess then onFinish; on failure, Volley's error listener runs first, then onError, then
 * onFinish.
 */
package app.request;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.velviria.base.http.HttpRequest;

import java.util.Map;

import app.error.HttpError;
import app.network.HttpResponse;
import app.network.ResponseListener;

/**
 * A Volley request made from an HttpRequest: GET parameters go in the query, POST parameters in
 * the form body. The listener hears onResponse, then onSuccess or onError, then onFinish.
 */
abstract class BaseVolleyRequest<T> extends Request<T> {
    private final HttpRequest request;
    private final ResponseListener<T> listener;

    BaseVolleyRequest(HttpRequest request, ResponseListener<T> listener, Response.ErrorListener errorListener) {
        // The URL must be computed in the super call, before any field is set, which is why urlOf
        // is a static helper taking the request.
        super(request.getMethod(), urlOf(request), errorListener);
        this.request = request;
        this.listener = listener;
        HttpRequest.RequestConfig config = request.getRequestConfig();
        // The timeout in milliseconds, the retry count and the backoff multiplier all come from
        // the request's config.
        setRetryPolicy(new DefaultRetryPolicy(config.getTimeout(), config.getRetries(), config.getBackoff()));
    }

    private static String urlOf(HttpRequest request) {
        // For any method other than GET, the URL stays as given and the parameters travel in the
        // body through getParams.
        if (request.getMethod() != Method.GET) return request.getUrl();
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        // The parameters are URL-encoded and added after any query already in the URL: ".../x"
        // with {a=1} becomes ".../x?a=1".
        for (Map.Entry<String, String> e : request.getParams().entrySet()) builder.appendQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }

    @Override
    protected Map<String, String> getParams() {
        return request.getParams();
    }

    /** The body as text in the answer's charset. */
    protected String text(NetworkResponse response) {
        HttpResponse httpResponse = new HttpResponse(response.statusCode, response.data, response.headers,
                response.notModified, response.networkTimeMs);
        // onResponse fires every time a subclass reads text, before the body is decoded.
        if (listener != null) listener.onResponse(httpResponse);
        try {
            // The charset comes from the response headers through HttpResponse.getCharset.
            return new String(response.data, HttpResponse.getCharset(response.headers));
        } catch (java.io.UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform's default charset.
            return new String(response.data);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener == null) return;
        listener.onSuccess(response);
        listener.onFinish();
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        // The super call notifies the error listener passed to the constructor before this
        // listener hears anything.
        super.deliverError(error);
        if (listener == null) return;
        // -1 means no HTTP answer arrived, for example after a timeout or a lost connection.
        int status = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
        // String.valueOf turns a null message into the text "null", so getErrorMessage never
        // returns null here.
        listener.onError(new HttpError(status, String.valueOf(error.getMessage()), error));
        listener.onFinish();
    }
}

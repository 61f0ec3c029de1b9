/*
 * Turns a response body into a JSONObject through the base class's text(response) and keeps the
 * cache entry Volley builds from the response headers. Results go to the ResponseListener, with
 * null in the slot where SyncStringVolleyRequest passes its future.
 */
package app.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velviria.base.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseListener;

/**
 * A Volley request whose answer is a JSON object.
 */
public class JsonVolleyRequest extends BaseVolleyRequest<JSONObject> {

    public JsonVolleyRequest(HttpRequest request, ResponseListener<JSONObject> listener) {
        super(request, listener, null);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(text(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an array or plain text, ends up here as a
            // ParseError on Volley's error path instead of an exception.
            return Response.error(new ParseError(e));
        }
    }
}

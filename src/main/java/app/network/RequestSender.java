/*
 * Sends an HTTP request, delivers the JSON result to a listener, and cancels requests by tag.
 */
package app.network;

import com.android.volley.Request;
import com.velviria.base.http.HttpRequest;

import org.json.JSONObject;

public interface RequestSender {
    Request send(HttpRequest request, ResponseListener<JSONObject> listener, Object tag);

    void cancel(Object tag);
}

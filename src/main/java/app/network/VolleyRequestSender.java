/*
 * Dispatches requests through one process-wide Volley queue backed by an OkHttp stack. getInstance
 * creates the single instance lazily with double-checked locking. Each send method wraps the
 * HttpRequest in a request class that matches the listener's result type (JSON or string) and
 * passes it to addToQueue. addToQueue tags the request so cancel can later drop every request that
 * shares the tag. sendSync instead blocks the calling thread on a future until the result arrives
 * or the request's configured timeout passes.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.request.JsonVolleyRequest;
import app.request.StringVolleyRequest;
import app.request.SyncStringVolleyRequest;
import app.stack.OkHttpStack;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.velviria.base.http.HttpRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;


public class VolleyRequestSender implements RequestSender {

    /**
     * Empty array used only as the monitor for creating the singleton.
     */
    private static final int[] LOCK = {};
    private Handler mainHandler;

    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed instance
     * written by another thread.
     */
    private static volatile VolleyRequestSender instance = null;

    private final RequestQueue requestQueue;


    private final Context context;
    private VolleyRequestSender(Context context) {
        // The application context is stored, so the singleton does not keep a reference to
        // whatever Activity or other context the first caller passed.
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        requestQueue = Volley.newRequestQueue(this.context, new OkHttpStack(new OkHttpClient()));
    }


    public static VolleyRequestSender getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a queue. The first caller's context is used; contexts passed on later calls
            // are ignored.
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new VolleyRequestSender(context);
                }
            }
        }
        return instance;
    }

    @Override
    public Request send(HttpRequest request, ResponseListener<JSONObject> listener, Object tag) {
        JsonVolleyRequest jsonRequest = new JsonVolleyRequest(request, listener);
        addToQueue(jsonRequest, tag);
        return jsonRequest;
    }



    @Override
    public void cancel(Object tag) {
        requestQueue.cancelAll(tag);
    }


    public void addToQueue(Request request, Object tag) {
        // A null tag leaves the request untagged, so cancel cannot reach it; sendAsync always
        // passes null.
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public Request sendString(HttpRequest request, ResponseListener<String> listener, Object tag) {
        StringVolleyRequest stringRequest = new StringVolleyRequest(request, listener);
        addToQueue(stringRequest, tag);
        return stringRequest;
    }

    public void sendAsync(HttpRequest request, ResponseListener<String> listener) {
        StringVolleyRequest stringRequest = new StringVolleyRequest(request, listener);
        addToQueue(stringRequest, null);
    }

    public String sendSync(HttpRequest request, Object tag) {
        RequestFuture<String> future = RequestFuture.newFuture();
        // The request's configured timeout is reused as the total wait on the future. On timeout,
        // interruption or a failed request, the exception is printed and null is returned, so
        // callers must treat null as failure.
        int connectTimeoutMs = request.getRequestConfig().getTimeout();
        SyncStringVolleyRequest volleyRequest = new SyncStringVolleyRequest(request, future);
        addToQueue(volleyRequest, tag);
        try {
            return future.get(connectTimeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

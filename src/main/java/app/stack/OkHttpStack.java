/*
 * Executes Volley requests with OkHttp. Each call derives a client from the shared one with the
 * request's timeout and copies headers, body and method into an OkHttp request. It runs the call
 * synchronously on the calling Volley thread and converts the status, every header value and the
 * body bytes back into Volley's HttpResponse. The shared client is left as it is, since newBuilder
 * returns a separate builder.
 */
package app.stack;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.HostRedirect;

/**
 * Volley's HTTP stack over OkHttp.
 */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Volley's single timeout, for example 2500 ms, becomes each of the connect, read and
        // write timeouts.
        int timeout = request.getTimeoutMs();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        // Index 0 places HostRedirect ahead of any application interceptors copied from the shared
        // client, so they receive the request it passes on.
        clientBuilder.interceptors().add(0, new HostRedirect());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copying into a new map leaves Volley's own header map untouched. putAll lets
        // additionalHeaders, such as cache validators, override a request header with the same
        // name.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        // header() replaces any earlier value, so each name is sent once.
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        byte[] body = request.getBody();
        // A request without a body gives null here. A content type that MediaType.parse cannot
        // read leaves the body without a type.
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            case Request.Method.POST:
                // OkHttp rejects POST, PUT and PATCH without a body, so an empty one is supplied
                // when Volley has none.
                builder.post(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.DELETE:
                // delete accepts null and then sends no body.
                builder.delete(requestBody);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS passes the body on as it is, null included.
                builder.method("OPTIONS", requestBody);
                break;
            default:
                // Every other method value, including Volley's DEPRECATED_GET_OR_POST, is sent as
                // GET.
                builder.get();
        }
        // execute() blocks and throws IOException on a connection failure or timeout, which
        // Volley's network layer handles.
        Response response = clientBuilder.build().newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        for (String name : response.headers().names()) {
            // A repeated header such as Set-Cookie yields one Header per value.
            for (String value : response.headers(name)) responseHeaders.add(new Header(name, value));
        }
        ResponseBody responseBody = response.body();
        // Without a body, only the status and headers are returned.
        if (responseBody == null) return new HttpResponse(response.code(), responseHeaders);
        // bytes() reads the whole body into memory and closes it.
        byte[] data = responseBody.bytes();
        return new HttpResponse(response.code(), responseHeaders, data);
    }
}

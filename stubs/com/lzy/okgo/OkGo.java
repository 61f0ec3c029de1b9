// Stand-in for OkGo (com.lzy.okgo, not served by any registry): the entry of the app's request
// layer. Requests go out through OkHttp; the app's own callback types (callback.Callback) get the
// answers on the main thread.
package com.lzy.okgo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final HttpParams commonParams = new HttpParams();
    private boolean decodeEnabled;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Whether JSON and string callbacks pass answers through oms.mmc.util.ResponseDecoder. */
    public boolean isDecodeEnabled() {
        return decodeEnabled;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}

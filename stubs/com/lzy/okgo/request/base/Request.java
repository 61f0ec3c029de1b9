// Stand-in for OkGo (com.lzy.okgo, not served): a request being built, and its execution through
// OkHttp with retries and the cache modes of com.lzy.okgo.cache.CacheMode.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import callback.Callback;
import net.elrarix.CallResult;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.HostRedirect;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    // Starts at zero, so a failed call runs only once unless retryCount is set; OkGo starts each
    // request from its global retry count, three unless changed.
    protected int retryCount;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
        // Only the global common params are copied in; OkGo's constructor also adds the global
        // common headers, which this stub leaves out.
        params.put(OkGo.getInstance().getCommonParams());
    }

    public abstract HttpMethod getMethod();

    /** Sets the method and body of the OkHttp request. */
    protected abstract void applyBody(okhttp3.Request.Builder builder);

    public R tag(Object tag) { this.tag = tag; return (R) this; }
    public R retryCount(int retryCount) { this.retryCount = retryCount; return (R) this; }
    public R cacheMode(CacheMode cacheMode) { this.cacheMode = cacheMode; return (R) this; }
    public R cacheKey(String cacheKey) { this.cacheKey = cacheKey; return (R) this; }
    public R cacheTime(long cacheTime) { this.cacheTime = cacheTime; return (R) this; }
    public R client(OkHttpClient client) { this.client = client; return (R) this; }
    public R headers(String key, String value) { headers.put(key, value); return (R) this; }
    public R headers(HttpHeaders headers) { this.headers.put(headers); return (R) this; }
    public R params(HttpParams params) { this.params.put(params); return (R) this; }
    public R params(String key, String value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, int value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, long value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, boolean value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }

    public String getUrl() { return url; }
    public HttpParams getParams() { return params; }
    public CacheMode getCacheMode() { return cacheMode; }

    /** The URL with the parameters that go in the query (all of them for GET). */
    protected HttpUrl urlWithQuery(boolean withParams) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (withParams) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) builder.addQueryParameter(e.getKey(), v);
            }
        }
        return builder.build();
    }

    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithQuery(true).toString();
    }

    /** Runs the request off the main thread; the callback's methods run on the main thread. */
    public <C> void execute(final Callback<C> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart((Request) this));
        OkGo.getExecutor().execute(() -> run(callback, main));
    }

    private <C> void run(Callback<C> callback, Handler main) {
        String key = getCacheKey();
        CacheManager.Entry cached = cacheMode == CacheMode.NO_CACHE ? null : CacheManager.getInstance().get(key);
        boolean fresh = cached != null && !cached.isExpired(cacheMode, cacheTime, System.currentTimeMillis());
        if (fresh && (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.VALID_FOR_TODAY
                || cacheMode == CacheMode.LING_JI_CACHE || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
            deliverCache(callback, main, cached);
            if (cacheMode != CacheMode.FIRST_CACHE_THEN_REQUEST) {
                main.post(callback::onFinish);
                return;
            }
        }
        Call call = null;
        Response response = null;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> h : headers.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
            applyBody(builder);
            OkHttpClient base = client != null ? client : OkGo.getInstance().getOkHttpClient();
            OkHttpClient.Builder clientBuilder = base.newBuilder();
            clientBuilder.interceptors().add(0, new HostRedirect());
            OkHttpClient http = clientBuilder.build();
            for (int attempt = 0; ; attempt++) {
                call = http.newCall(builder.build());
                try {
                    response = call.execute();
                    break;
                } catch (IOException e) {
                    if (attempt >= retryCount) throw e;
                }
            }
            ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            MediaType type = body == null ? null : body.contentType();
            // Every status outside 200 to 299 ends in onError here, with no conversion; OkGo sends
            // only 404 and 5xx there and converts the other codes.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            if (cacheMode != CacheMode.NO_CACHE) {
                CacheManager.getInstance().replace(key, new CacheManager.Entry(bytes, type == null ? null : type.toString(), System.currentTimeMillis()));
            }
            response = rebuild(response, bytes, type);
            final C data = callback.convertResponse(response);
            final CallResult<C> result = CallResult.success(false, data, call, response);
            main.post(() -> callback.onSuccess(result));
        } catch (Throwable e) {
            if (cached != null && (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE || cacheMode == CacheMode.LING_JI_CACHE)) {
                deliverCache(callback, main, cached);
            } else {
                final CallResult<C> result = CallResult.error(false, call, response, e);
                main.post(() -> callback.onError(result));
            }
        }
        main.post(callback::onFinish);
    }

    private <C> void deliverCache(Callback<C> callback, Handler main, CacheManager.Entry cached) {
        MediaType type = cached.contentType == null ? null : MediaType.parse(cached.contentType);
        Response response = rebuild(new Response.Builder()
                .request(new okhttp3.Request.Builder().url(urlWithQuery(true)).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK"), cached.body, type);
        try {
            final CallResult<C> result = CallResult.success(true, callback.convertResponse(response), null, response);
            main.post(() -> callback.onCacheSuccess(result));
        } catch (Throwable e) {
            final CallResult<C> result = CallResult.error(true, null, response, e);
            main.post(() -> callback.onError(result));
        }
    }

    private static Response rebuild(Response response, byte[] bytes, MediaType type) {
        return rebuild(response.newBuilder(), bytes, type);
    }

    private static Response rebuild(Response.Builder builder, byte[] bytes, MediaType type) {
        return builder.body(ResponseBody.create(bytes, type)).build();
    }
}

/*
 * Loads a JSON object of online parameters from a parameter service, keeps the response string in
 * preferences under "onlineData", and answers getParam lookups from that stored copy. It is a
 * lazily created singleton. requestParams needs a non-empty appId. It then answers from the stored
 * copy once a load has finished, returns at once while a request is in flight, or else calls
 * fetchOnlineParams. That method either serves the stored copy in cache-only mode or issues an
 * OkGo GET with caching and retries. The requesting flag is cleared in onFinish or on the
 * cache-only path.
 */
package app.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import oms.mmc.util.DebugFlags;
import oms.mmc.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

import callback.StringCallback;
import net.elrarix.CallResult;

public class OnlineParams {

    private static final String TAG = OnlineParams.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    private static volatile OnlineParams instance;
    private String appId = "";
    private boolean debug = false;
    private boolean sandbox = false;
    private String mmcAppId = "";
    /**
     * 60*60*2*1000 = 7,200,000 ms, handed to OkGo as the lifetime of a cached response.
     */
    private long cacheTime = 60 * 60 * 2 * 1000L; // 默认缓存2小时
    /**
     * Set by requestParams before fetching and cleared by the cache-only path or onFinish; while
     * true, further requestParams calls return without invoking their callback.
     */
    private volatile boolean requesting = false;
    /**
     * Never reset once true, so after the first delivered load every requestParams call answers
     * from preferences for the life of the singleton.
     */
    private boolean cacheLoaded = false;

    protected volatile LinkedList<Object> queue = new LinkedList<Object>();
    private final ArrayList<Object> callbacks = new ArrayList<Object>();


    private OnlineParams() {
    }

    public static OnlineParams getInstance() {
        if (instance == null) {
            synchronized (OnlineParams.class) {
                if (instance == null) {
                    instance = new OnlineParams();
                }
            }
        }
        return instance;
    }

    private String readOnlineData() {
        return PrefsUtils.getString("onlineData", "");
    }

    /**
     * A new client is built on every fetch: bodies are logged only when debug is set, and
     * connecting fails after 3 s while reads and writes allow 60 s.
     */
    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("ExampleHttp");
        if (debug) {
            interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            interceptor.setColorLevel(Level.INFO);
        } else {
            interceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        }
        builder.addInterceptor(interceptor);

        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    private void fetchOnlineParams(final OnlineParamCallback callback) {
        // Cache-only mode applies only when stored data exists; with nothing stored it falls
        // through to the network.
        if (isOnlyUseCache() && !TextUtils.isEmpty(readOnlineData())) {
            if (debug)
                Log.i(TAG, " ===> 不请求在线参数，使用旧的在参缓存回调");
            cacheLoaded = true;
            if (callback != null) callback.onParamsReceived(readOnlineData());
            // No network callback runs on this path, so requesting must be cleared here or later
            // requests would be blocked.
            requesting = false;
            return;
        }

        String url = buildParamUrl();
        // 调试或沙盒环境下先清除该地址的请求缓存
        if (DebugFlags.debug ||  sandbox) {
            CacheManager.getInstance().remove(url);
        }
        // With IF_NONE_CACHE_REQUEST, a cached response younger than cacheTime goes to
        // onCacheSuccess without a network call; the cache key is the url, which carries appid but
        // not mmc_appid.
        GetRequest request = ((GetRequest) OkGo.<String>get(url)
                .client(buildHttpClient())
                .retryCount(3)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(cacheTime)
                .cacheKey(url));
        if (!TextUtils.isEmpty(mmcAppId)) {
            request.params("mmc_appid", mmcAppId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> call) {
                // The old stored copy is removed before the new response is written in its place.
                clearOnlineData();
                String data = call.getData();
                    if (debug) {
                        Log.i(TAG, " ===> 在线参数请求成功，" + data);
                    }
                PrefsUtils.putString("onlineData", data);
                cacheLoaded = true;
                if (callback != null) {
                    callback.onParamsReceived(data);
                }
            }

            @Override
            public void onError(CallResult<String> call) {
                    if (debug) {
                        Log.i(TAG, " ===> 在线参数请求失败，使用旧的在参缓存回调");
                    }
                // Delivers whatever was stored before, or "" if nothing was; cacheLoaded stays
                // false, so the next requestParams tries the network again.
                if (callback != null) {
                    callback.onParamsReceived(readOnlineData());
                }
            }

            @Override
            public void onCacheSuccess(CallResult<String> call) {
                    if (debug) {
                        Log.i(TAG, " ===> 获取在线参数请求缓存");
                    }
                // A cached response is handled exactly like a fresh one: it is rewritten to
                // preferences and marks cacheLoaded.
                onSuccess(call);
            }

            @Override
            public void onFinish() {
                requesting = false;
            }
        });
    }

    private String buildParamUrl() {
        return (sandbox ? "http://sandbox.params.example" : "https://params.example") + "/v2/app/parameter?appid=" + appId;
    }

    private void clearOnlineData() {
        PrefsUtils.remove("onlineData");
    }

    @Deprecated
    public synchronized String getParamLegacy(Context context, String key, String defValue) {
        return getParam(key, defValue);
    }

    /**
     * Throws until setAppId has run with a non-empty value. The stored JSON is parsed on every
     * call. For stored {"k":"v"}, getParam("k","d") gives v and getParam("x","d") gives d, and
     * malformed JSON also yields the default.
     */
    public synchronized String getParam(String key, String defValue) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is nonnull");
        }
        String value = defValue;
        String onlineData = readOnlineData();
        if (!TextUtils.isEmpty(onlineData)) {
            try {
                JSONObject jsonObject = new JSONObject(onlineData);
                if (jsonObject.has(key)) value = jsonObject.getString(key);
                if (debug) {
                    Log.i(TAG, " ===> 缓存模式，跳过网络请求，回调参数");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (debug) Log.i(TAG, " ===> 不存在对应的key值，返回默认参数");
            }
        } else {
            if (debug) Log.i(TAG, " ===> 不存在缓存，返回默认参数");
        }
        return value;
    }

    public boolean isOnlyUseCache() {
        return PrefsUtils.getBoolean("onlyUseCache", false);
    }

    /**
     * Synchronized so the checks of cacheLoaded and requesting and the setting of requesting
     * happen as one step per caller.
     */
    public synchronized void requestParams(String appId, OnlineParamCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is nonnull");
        }
        setAppId(appId);
        if (cacheLoaded) {
                if (debug) {
                    Log.i(TAG, " ===> 已存在在参缓存，直接回调");
                }
            if (callback != null) {
                callback.onParamsReceived(readOnlineData());
            }
            return;
        }
        // The callback passed to this call is not invoked by it.
        if (requesting) {
                if (debug) {
                    Log.i(TAG, " ===> 已经启动请求在参，该请求已插入队列，等待请求完成后回调");
                }
            return;
        }
        requesting = true;
            if (debug) {
                Log.i(TAG, " ===> 开始请求在参");
            }
        fetchOnlineParams(callback);
    } 

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Deprecated
    public interface LegacyListener {
    }

    public interface OnlineParamCallback {
        void onParamsReceived(String params);
    }

}

/*
 * Wraps Umeng analytics, push start-up and crash-log upload. Each config getter tries
 * AppIntentUtils.getProperty, then manifest meta-data, and falls back to "UNKNOWN". initUmeng
 * passes those values to UMConfigure.init. initUmengSdk prepares a crash-log directory named after
 * the app key and, outside debug mode, hands reportCrashFiles to a background executor, which
 * uploads and then deletes each file. The event methods forward to MobclickAgent and, when the
 * debug field is true, also show the event through EventDisplay.
 */
package app.provider;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.TimeUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.util.StorageConstants;
import oms.mmc.widget.EventDisplay;

public class UmengHelper {


    private static boolean debug;

    /**
     * Because of the "UNKNOWN" fallback, this getter and the three below never return null or an
     * empty string.
     */
    public static String getMarketId(Context context) {
        String marketId = AppIntentUtils.getProperty(context, "MARKET_ID");
        if (TextUtils.isEmpty(marketId)) {
            DebugFlags.log("Example SDK 提醒", "请在app.properties里面配置设备相关的信息");
            marketId = AppIntentUtils.getMetaData(context, "MARKET_ID");
        }
        if (TextUtils.isEmpty(marketId)) {
            DebugFlags.log("Example SDK 提醒", "请在manifest里面配置设备相关的信息");
            marketId = "UNKNOWN";
        }
        return marketId;
    }

    /**
     * A Class becomes its simple name; anything else goes through String.valueOf, so null becomes
     * "null".
     */
    public static String describe(Object o) {
        String desc = String.valueOf(o);
        if (o instanceof Class) {
            desc = ((Class) o).getSimpleName();
        }
        return desc;
    }

    public static String getUmengAppKey(Context context) {
        String appKey = AppIntentUtils.getProperty(context, "UMENG_APPKEY");
        if (TextUtils.isEmpty(appKey)) {
            DebugFlags.log("Example SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            appKey = AppIntentUtils.getMetaData(context, "UMENG_APPKEY");
        }
        if (TextUtils.isEmpty(appKey)) {
            DebugFlags.log("Example SDK 提醒", "请在manifest里面配置友盟相关的信息");
            appKey = "UNKNOWN";
        }
        return appKey;
    }

    public static String getUmengChannel(Context context) {
        String channel = AppIntentUtils.getProperty(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            DebugFlags.log("Example SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            channel = AppIntentUtils.getMetaData(context, "UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(channel)) {
            DebugFlags.log("Example SDK 提醒", "请在manifest里面配置友盟相关的信息");
            channel = "UNKNOWN";
        }
        return channel;
    }

    public static String getUmengMessageSecret(Context context) {
        String channel = AppIntentUtils.getProperty(context, "UMENG_MESSAGE_SECRET");
        if (TextUtils.isEmpty(channel)) {
            DebugFlags.log("Example SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            channel = AppIntentUtils.getMetaData(context, "UMENG_MESSAGE_SECRET");
        }
        if (TextUtils.isEmpty(channel)) {
            DebugFlags.log("Example SDK 提醒", "请在manifest里面配置友盟相关的信息");
            channel = "UNKNOWN";
        }
        return channel;
    }

    public static void reportEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
        if (debug)
            EventDisplay.getInstance().show(context, id);
    }

    public static void reportEventWithLabel(Context context, String id, String label) {
        MobclickAgent.onEvent(context, id, label);
        if (debug)
            EventDisplay.getInstance().show(context, id + "," + label);
    }

    /**
     * In debug mode the shown text is the id, a comma, then the map's toString().
     */
    public static void reportEventWithMap(Context context, String id, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, id, map);
        if (debug)
            EventDisplay.getInstance().show(context, id + "," + map.toString());
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }
    
    public static void initAnalytics(Context context) {
    }

    public static void preInit(Context context) {
    }


    public static void initUmengSdk(Context context) {
        final Context appContext = context.getApplicationContext();
        // Without usable storage, crash logging is switched off and nothing else is set up.
        if (!TimeUtils.isStorageAvailable()) {
            DebugFlags.setCrashLogEnabled(false);
            return;
        }
        // 获取友盟 appkey, 为空则不处理
        String appkey = UmengHelper.getUmengAppKey(appContext);
        if (TimeUtils.isEmpty(appkey)) {
            return;
        }

        DebugFlags.setCrashLogEnabled(true);
        // 以友盟 appkey 命名的崩溃日志目录
        final File file = new File(StorageConstants.LOG_ROOT_DIR, appkey);

        // 目录不存在的时候创建
        if (!file.exists()) {
            file.mkdirs();
        }

        // 目录创建失败则不记录
        if (!file.exists()) {
            // The result of mkdirs is not used; the directory's existence is checked again
            // instead.
            return;
        }

        // reportCrashFiles reads this path back through getCrashLogDir, so it must be set before
        // the upload task is queued.
        DebugFlags.setCrashLogDir(file.getAbsolutePath());

        // 开发者模式不提交
        if (DebugFlags.debug) return;
        try {
            // Reading and reporting every file runs on the shared AsyncTask pool, not the caller's
            // thread; an exception from submitting the task, such as a rejected execution, is
            // swallowed.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    reportCrashFiles(appContext);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The empty check guards init, though the getters never return empty strings.
     */
    public static void initUmeng(Context context) {
        // 获取友盟的相关参数
        String umengAppId = getUmengAppKey(context);
        String channel = getUmengChannel(context);
        String messageSecret = getUmengMessageSecret(context);
        if (TextUtils.isEmpty(umengAppId) || TextUtils.isEmpty(channel)) {
            throw new NullPointerException("友盟id或渠道为空，请检查app.properties文件是否添加");
        }
        // When nothing is configured, init receives the literal "UNKNOWN" for the key, channel and
        // secret.
        UMConfigure.init(context, umengAppId, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret);
        // AUTO page mode lets the SDK record activity pages itself; onPageStart and onPageEnd add
        // named pages on top.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /* INIT PUSH */

    private static void startPushAgent(Context context) { 
        PushAgent.getInstance(context).onAppStart();
    }

    public static void initPushIfAvailable(Context context) {
        try {
            // Passing false for initialize only checks that the push SDK class exists, without
            // running its static initializers; if it is absent, push start-up is skipped silently.
            Class.forName("com.umeng.message.PushAgent", false, context.getClassLoader());
            startPushAgent(context);
            
        } catch (ClassNotFoundException ignore) {
        } 
    } 


    /* INIT PUSH END */

    public static void reportCrashFiles(Context context) {
        // 取得本地存放的崩溃日志的地址
        String crashPath = DebugFlags.getCrashLogDir();
        // 获取所有的报错日志并且循环取出
        File crashFile = new File(crashPath);
        if (!crashFile.exists()) {
            return;
        }

        // 获取所有的日志文件
        File[] crashFiles = crashFile.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (crashFiles == null || crashFiles.length == 0) {
            return;
        }

        // 渠道、版本等信息
        String s = DebugFlags.getAppInfo(context);
        // 循环上报错误信息
        for (int i = 0; i < crashFiles.length; i++) {

            // 添加渠道、版本等信息
            StringBuilder builder = new StringBuilder();

            // Each report is the shared app-info text, a newline, then the file's contents.
            builder.append(s).append("\n");
            // 将错误文件内容读出
            try {
                builder.append(TimeUtils.readFile(crashFiles[i]));
            } catch (IOException e) {
                // An unreadable file is skipped and kept, so a later call retries it; a file that
                // was read is reported and then deleted, and the delete result is not checked.
                continue;
            }
            // 上传到友盟中去
            MobclickAgent.reportError(context, builder.toString());
            // 文件上传后, 删除
            crashFiles[i].delete();
        }
    }

   
}

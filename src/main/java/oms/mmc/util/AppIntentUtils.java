package oms.mmc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * App-level helpers: configuration lookups (assets/app.properties and manifest meta-data).
 */
public class AppIntentUtils {

    /** A value from assets/app.properties; null when the file or the key is absent. */
    public static String getProperty(Context context, String key) {
        try (InputStream in = context.getAssets().open("app.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** A value from the application's manifest meta-data; null when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(key)) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the activity is gone or on its way out. */
    /** Whether the activity is gone (null, finishing or destroyed), so its views are not to be touched. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 1 when the app shows traditional Chinese (Taiwan, Hong Kong, Macao), else 0. */
    public static int getFantiState(Context context) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? 1 : 0;
    }

    /** Appends text with the given spans over it. */
    public static void appendSpans(android.text.SpannableStringBuilder builder, CharSequence text, Object... spans) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static int dipToPx(Context context, float dp) {
        return DisplayUtil.dipToPx(context, dp);
    }

    /**
     * What the app's web pages read from the user agent: the app and its version, the Google-market
     * build, and the pay version the pages may use (none without a pay product).
     */
    public static String buildUserAgent(Context context, String appSpell, boolean isGm, String paySpell) {
        String agent = "{" + appSpell + "/" + PackageUtils.getVersionName(context) + "}";
        if (isGm) {
            agent += "{gm}";
        }
        if (paySpell != null) {
            agent += "{mmcpay/" + paySpell + "}";
        }
        return agent;
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Shares a text through the system chooser. */
    public static void shareText(Context context, String title, String content, String url) {
        startShare(context, new Intent(Intent.ACTION_SEND).setType("text/plain"), title, content, url);
    }

    /** Shares an image, written to the cache and handed on through the app's FileProvider, with the text. */
    public static void shareBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                   String title, String content, String url) {
        File file = new File(context.getCacheDir(), "share/share." + format.name().toLowerCase(Locale.ROOT));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            shareText(context, title, content, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".share", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startShare(context, intent, title, content, url);
    }

    private static void startShare(Context context, Intent intent, String title, String content, String url) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url == null ? content : content + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Shares a text through the system chooser, titled with the app's name. */
    public static void share(Activity activity, String appName, String title, String text) {
        shareText(activity, appName, title + "\n" + text, null);
    }

    /** Opens this app's page in the market app to rate it. */
    public static void rateApp(Context context) {
        launchMarket(context, context.getPackageName());
    }

    /** Opens this app's page of the store's web site in the browser to rate it. */
    public static void rateAppWeb(Context context) {
        startQuietly(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())), true);
    }

    /** Opens the url in WeChat; false when WeChat is not installed or won't open it. */
    public static boolean openWeixin(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.tencent.mm");
        return startQuietly(context, intent, newTask);
    }

    /** Hands an .apk address to the system (browser or downloader); false when nothing takes it. */
    public static boolean downloadApk(Context context, String url) {
        return startQuietly(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), true);
    }

    /** Opens the app's page in the market app, or on the Google Play site without one. */
    public static void launchMarket(Context context, String packageName) {
        if (!startQuietly(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), true)) {
            startQuietly(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), true);
        }
    }

    /** A content uri for a file of the app's caches, through the app's FileProvider. */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".share", file);
    }

    /** Inserts the bitmap into the device's picture gallery under the given name. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
    }

    /** The same as launchMarket: the app's page in the market. */
    public static void openMarket(Context context, String packageName) {
        launchMarket(context, packageName);
    }

    /** 1 when the app's channel (the UMENG_CHANNEL meta-data) is a Google Play ("gm") one, else 0. */
    public static int getGmFlag(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        return channel != null && channel.startsWith("gm") ? 1 : 0;
    }

    /** Closes each stream that is not null, ignoring failures. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // already closed or broken: nothing more to do
                }
            }
        }
    }

    /** Opens the url in the device's browser. */
    public static void openInBrowser(Context context, String url) {
        startQuietly(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false);
    }

    private static boolean startQuietly(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether a WeChat payment was sent and never confirmed (WXPay's "isNeedRecover"), so its order is to be restored. */
    public static boolean needsOrderRestore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isNeedRecover", false);
    }

    /** Opens this BaZi app at its start screen. */
    public static void openBazi(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens a page of this BaZi app by its address, or its start screen when no screen of it takes the address. */
    public static void openBaziUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openBazi(context);
        }
    }

    /** The Google Play build is this same app. */
    public static void openGmBazi(Context context) {
        openBazi(context);
    }

    public static void openGmBaziUri(Context context, String uri) {
        openBaziUri(context, uri);
    }
}

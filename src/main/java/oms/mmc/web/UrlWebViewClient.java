/*
 * Intercepts WebView navigation and hands some URLs to other apps instead of loading them.
 * handleUrl returns true when it has dealt with a URL, so the WebView skips loading it, and false
 * to let the WebView load it; a failed handoff also returns false.
 */
package oms.mmc.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.PackageUtils;

public class UrlWebViewClient extends WebViewClient {
    private Context context;
    public UrlWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    /**
     * Branch order matters. The WeChat prefix, the .apk suffix and the wtai: scheme are each
     * tested before the generic non-http branch, so each of them reaches its own handler.
     */
    public boolean handleUrl(WebView view, String url) {
        // 需要外部浏览器打开的链接

        if (url.startsWith("http://weixin.qq.com/r/")) {//微信二维码
            if (!AppIntentUtils.openWeixin(context, url, false)) {
                return false;
            }
        } else if (url.endsWith(".apk")) {//下载APK
            if (!AppIntentUtils.downloadApk(context, url)) {
                return false;
            }
        } else if (url.startsWith("wtai:")) {//拨打电话
            String tel = url.replace("wtai://wp/mc;", "tel:");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tel));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
        } else if (!url.startsWith("http")) {//启动其他应用的链接
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
        } else if (url.contains("https://play.google.com") && url.contains("id=")) {// Google Play 应用链接
            // Takes the text after id=; for example, ...details?id=com.example.app gives
            // com.example.app. When that package is already installed, nothing is opened, but true
            // is still returned.
            String pkg = url.split("id=")[1];
            if (PackageUtils.getPackageInfo(context, pkg) == null) {
                AppIntentUtils.launchMarket(context, pkg);
            }
        } else {
            return false;
        }
        return true;
    }
}

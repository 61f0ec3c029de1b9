/*
 * Acts on launch, popup and push data passed in by the launcher base class, sending each kind to a
 * page of this app or a web page. The ACTION_TYPE given at construction decides whether a click
 * also logs a "tanchuang_click" analytics event; of its four values, only
 * ACTION_QIDONGTU_TANCHUANG is tested here. handleModuleData parses a JSON payload and routes on
 * its "modulename".
 */
package oms.mmc.app.eightcharacters.compent;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import launcher.LaunchDataHandler;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.NotificationActivity;
import oms.mmc.util.AppIntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 处理启动后弹窗 处理不同情况的 uridata,intentdata
public class LaunchHandler extends LaunchDataHandler {
    public enum ACTION_TYPE {
        ACTION_QIDONGTU,
        ACTION_QIDONGTU_TANCHUANG,
        ACTION_PUSH,
        ACTION_NORMAL,
    }
  
    private ACTION_TYPE actionType;
    public LaunchHandler(ACTION_TYPE actionType) {
        this.actionType = actionType;
    }

    // 处理有intent 或者uridata 的逻辑
    @Override
    public void handleModuleData(Context context, String uri) {
        // An empty string ends handling before any event is logged.
        if (uri.isEmpty()) return;

        if (actionType == ACTION_TYPE.ACTION_QIDONGTU_TANCHUANG) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tanchuang_click", "弹窗点击数");
        }

        JSONObject obj;
        try {
            // Removes every backslash before parsing, so escaped input like {\"modulename\":\"x\"}
            // becomes valid JSON.
            String targetString = uri.replace("\\", "");
            obj = new JSONObject(targetString);
            // optString yields "" for a missing key, so a payload without "modulename" returns at
            // the check below.
            String modulename = obj.optString("modulename");
            String data = obj.optString("data");

            if (modulename.isEmpty())
                return;

            Intent urlIntent = new Intent(context, BaZiMainActivity.class);
            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // For "dadefuyun", data is parsed into pos, which falls back to 0 when empty or not
            // numeric, and the main activity is then opened without the "openRule" extra.
            if (modulename.equals("dadefuyun")) {
                int pos = 0;
                if (data.equals("") || data.isEmpty()) {
                    pos = 0;
                } else {
                    try {
                        pos = Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        pos = 0;
                    }
                }

                context.startActivity(urlIntent);
                return;
            } else if (modulename.equals("online")) {
                // 线上点卦
                NotificationActivity.openWebPage(context, "https://hd.example/cslist/index?channel=app_gm_1006_zxcs", true);
                return;
            }
            // Any other module name is passed to the main activity as the "openRule" extra.
            urlIntent.putExtra("openRule", modulename);
            context.startActivity(urlIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //  处理弹窗数据的信息处理
    @Override
    public void handlePopup(Context context, String img_url) {
        // Logs the click on every popup, whatever the action type.
        super.handlePopup(context, img_url);
        MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tanchuang_click", "弹窗点击数");
    }

    @Override
    public void handleData(Context context, String uri) {
        super.handleData(context, uri);
    }

    // 处理h5网页的处理
    @Override
    public void handleWebUrl(Context context, String uri) {
        if (actionType == ACTION_TYPE.ACTION_QIDONGTU_TANCHUANG) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tanchuang_click", "弹窗点击数");
        }
        NotificationActivity.openWebPage(context, uri, true);
    }

    // 处理跳转八字网页的处理
    @Override
    public void handleBaziPage(Context context, String uri) {
        // A null uri opens the plain entry page, and a non-null one opens that uri; the channel
        // flag picks the variant of either.
        if (actionType == ACTION_TYPE.ACTION_QIDONGTU_TANCHUANG) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tanchuang_click", "弹窗点击数");
        }
        boolean isGm = BaZiCommonApplication.getInstance().isGmChannel();
        if (uri == null) {
            if (isGm) {
                AppIntentUtils.openGmBazi(context);
            } else {
                AppIntentUtils.openBazi(context);
            }
        } else {
            if (isGm) {
                AppIntentUtils.openGmBaziUri(context, uri);
            } else {
                AppIntentUtils.openBaziUri(context, uri);
            }
        }
    }

}

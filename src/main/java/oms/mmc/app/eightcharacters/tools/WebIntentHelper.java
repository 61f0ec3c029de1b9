/*
 * Builds the parameter object for web pages with one of two channel setups, and parses a goto JSON
 * payload.
 */
package oms.mmc.app.eightcharacters.tools;

import android.app.Activity;

import oms.mmc.user.PersonMap;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WebIntentHelper {

    /**
     * A true isGm also hides the price. The settings after the branch apply in both cases.
     */
    public static WebIntentParams buildWebParams(boolean isGm) {
        WebIntentParams webIntentParams = new WebIntentParams();
        webIntentParams.setOnlinePayVersion("200");
        webIntentParams.setWxV3(true);
        if (isGm) {
            webIntentParams.setHiddenPrice(true);
            webIntentParams.setChannel("gm_bazihehun");
            webIntentParams.setIsgm(true);
        } else {
            webIntentParams.setChannel("cn_bazipaipan");
            webIntentParams.setIsgm(false);
        }
        webIntentParams.setAppSpell("bzhp");
        webIntentParams.setUseAndroidM(false);
        webIntentParams.setOnlinePayVersion("200");
        webIntentParams.setProductId("10024");
        webIntentParams.setPayVersion(3);
        return webIntentParams;
    }

    /**
     * gotoParams holds a JSON object written as a string, so it is parsed a second time. When it
     * is missing, optString returns an empty string and new JSONObject("") throws; the catch
     * prints the trace and the method returns normally.
     */
    public static void handleGotoJson(String json, Activity activity, PersonMap personMap) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int gotoType = jsonObj.optInt("gotoType", -1);
            jsonObj.optString("controller", null);
            JSONObject paramsJson = new JSONObject(jsonObj.optString("gotoParams"));
            String data = paramsJson.optString("data", "");
            if (gotoType == 1) {
                data.isEmpty();
                return;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}

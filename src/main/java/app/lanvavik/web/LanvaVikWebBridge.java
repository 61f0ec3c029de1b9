/*
 * Connects JavaScript in a WebView to native app code. A page can call the JsInterface methods
 * directly or send a JSON message to postMessage, which uses reflection to pick the overload with
 * the matching number of arguments. Each no-id method forwards to its callback-id form with a null
 * id. Methods that return data build a JSONObject, return it as a string, and also push it to the
 * page through callJs when a callback id is present. User info sent by the page is kept in
 * userInfo, and MMCOnlinePay reads it later when it builds the payment service content.
 */
package app.lanvavik.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import app.lanvavik.LanvaVikConfig;
import app.lanvavik.LanvaVikUtils;
import app.lanvavik.LanvaVikUtils.IntBoolConverter;

import com.velviria.lib.jieyizhuanqu.Util.DateUtils;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikWebIntentParams;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Pattern;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.util.DebugFlags;
import oms.mmc.util.DeviceUtils;
import oms.mmc.util.PackageUtils;
import oms.mmc.util.TimeUtils;
import oms.mmc.web.JsCallbackInterface;
import oms.mmc.web.JsInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和Web通信所用的JS实现
 */
public class LanvaVikWebBridge implements JsInterface, JsCallbackInterface {
    /**
     * Matches bare or dotted JavaScript identifiers, such as onResult or app.cb_1. Only such a
     * name is spliced into a javascript: URL as a function reference; any other callback id is not
     * called.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    protected Activity activity;
    protected Class<?> resultClass;
    protected WebView webView;
    protected LanvaVikWebIntentParams intentParams;
    /**
     * Raw JSON string stored by MMCOnlineUserInfo and read by getTestingPeople and
     * buildServiceContent. It stays null until the page sends user info.
     */
    private String userInfo; // 字符串类型的用户信息

    public LanvaVikWebBridge(Activity activity, Class<?> resultClass, WebView webView, LanvaVikWebIntentParams intentParams) {
        this.activity = activity;
        this.resultClass = resultClass;
        this.webView = webView;
        this.intentParams = intentParams;
    }

    /**
     * Wraps data as {"status":status,"data":data} and delivers it to the page. When namespace is
     * non-empty, the callback id is passed as a quoted string argument to
     * MMCWKEventWeb.callJsFunc. Otherwise the id itself is called as a function, but only if it
     * matches JS_FUNCTION_NAME.
     */
    public static void callJs(WebView webView, String code, int status, JSONObject data, String namespace) {
        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("status", status);
            returnJson.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty or null callback id means the caller only wants the return value, so nothing is
        // sent to the page.
        if (!TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(namespace)) {
                webView.loadUrl("javascript:MMCWKEventWeb.callJsFunc(" + toJsString(code) + ", "
                        + toJsString(returnJson.toString()) + ");");
            } else if (JS_FUNCTION_NAME.matcher(code).matches()) {
                webView.loadUrl("javascript:" + code + "(" + toJsString(returnJson.toString()) + ")");
            }
        }
    }

    private static String toJsString(String value) {
        // The initial capacity covers the text plus its two quotes; every escaped character adds
        // five more characters.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Returns true only if JsInterface or JsCallbackInterface declares a public method with
     * exactly this name and these parameter types. postMessage uses this check so that a page
     * message cannot reach other public methods of this class through reflection.
     */
    private static boolean isBridgeMethod(String name, Class<?>[] types) {
        for (Class<?> c : new Class<?>[]{JsInterface.class, JsCallbackInterface.class}) {
            try {
                c.getMethod(name, types);
                return true;
            } catch (NoSuchMethodException e) {
                // not declared by this interface
            }
        }
        return false;
    }

    /**
     * This and the following no-id overloads pass a null callback id, so callJs sends nothing and
     * only a return value, if there is one, reaches the page.
     */
    @Override
    public void MMCCloseWindow() {
        MMCCloseWindow(null);
    }

    @Override
    public void MMCComment() {
        MMCComment(null);
    }

    @Override
    public void MMCDailySign(String params) {
        MMCDailySign(params, null);
    }

    @Override
    public String MMCGetCommonParams() {
        return MMCGetCommonParams(null);
    }

    @Override
    public void MMCGoto(String close) {
        MMCGoto(close, null);
    }

    @Override
    public void MMCLocalNotification(String params) {
        MMCLocalNotification(params, null);
    }

    @Override
    public void MMCLogin() {
        MMCLogin(null);
    }

    @Override
    public String MMCOnlineGetUserInfo(String category) {
        return MMCOnlineGetUserInfo(category, null);
    }

    @Override
    public void MMCOnlinePay(String payInfo) {
        MMCOnlinePay(payInfo, null);
    }

    @Override
    public void MMCOnlineUserInfo(String userInfo) {
        MMCOnlineUserInfo(userInfo, null);
    }

    @Override
    public void MMCOpenWindow(String params) {
        MMCOpenWindow(params, null);
    }

    @Override
    public void MMCRegist() {
        MMCRegist(null);
    }

    @Override
    public void MMCShare(String params) {
        MMCShare(params, null);
    }

    @Override
    public String getAppInfo() {
        return getAppInfo(null);
    }

    @Override
    public String getDeviceInfo() {
        return getDeviceInfo(null);
    }

    @Override
    public String getLastUserInfoFromApp() {
        return getLastUserInfoFromApp(null);
    }

    @Override
    public String getUserInfo() {
        return getUserInfo(null);
    }

    /**
     * Action methods with empty bodies do nothing in this class; a subclass can override them to
     * add behaviour.
     */
    @Override
    public void MMCRegist(String callBackId) {

    }

    @Override
    public void MMCShare(String params, String callBackId) {

    }

    @Override
    public void MMCLocalNotification(String params, String callBackId) {

    }

    @Override
    public void MMCOpenWindow(String params, String callBackId) {

    }

    @Override
    public void MMCCloseWindow(String callBackId) {

    }

    @Override
    public void MMCLogin(String callBackId) {

    }

    @Override
    public String MMCOnlineGetUserInfo(String categroy, String callBackId) {
        // Returns "{}" whatever category is asked for, and never calls back to the page.
        return new JSONObject().toString();
    }

    @Override
    public void MMCDailySign(String params, String callBackId) {

    }

    @Override
    public void MMCComment(String callBackId) {

    }

    @Override
    public String MMCGetCommonParams(String callBackId) {
        // Carries the same single "appversion" field that getAppInfo returns.
        JSONObject infoJson = getAppVersionJson();
        // The namespace argument is the page's nw version from the intent params; a non-empty
        // value selects the MMCWKEventWeb.callJsFunc route in callJs.
        callJs(webView, callBackId, 1, infoJson, intentParams.getNwVersion());
        return infoJson.toString();
    }

    @Override
    public void MMCGoto(String close, String callBackId) {

    }

    public JSONObject getAppInfoJson() {
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("appversion", PackageUtils.getVersionName(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoJson;
    }

    public JSONObject getAppVersionJson() {
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("appversion", PackageUtils.getVersionName(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoJson;
    }

    /**
     * Holds only the device id from TimeUtils.getUdid, under the key "udid".
     */
    public JSONObject getDeviceInfoJson() {
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("udid", TimeUtils.getUdid(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoJson;
    }

    @Override
    public String getAppInfo(String callBackId) {
        JSONObject infoJson = getAppInfoJson();
        callJs(webView, callBackId, 1, infoJson, intentParams.getNwVersion());
        return infoJson.toString();
    }

    @Override
    public String getDeviceInfo(String callBackId) {
        JSONObject infoJson = getDeviceInfoJson();
        callJs(webView, callBackId, 1, infoJson, intentParams.getNwVersion());
        return infoJson.toString();
    }

    @Override
    public String getLastUserInfoFromApp(String callBackId) {
        // Returns the app's locally stored client data, the same data that getUserInfo returns.
        JSONObject infoJson = getLocalUserInfo();
        callJs(webView, callBackId, 1, infoJson, intentParams.getNwVersion());
        return infoJson.toString();
    }

    /**
     * 服务数据
     */
    private MMCPayController.ServiceContent buildServiceContent(String ask_id) {
        // Builds the service content for a payment order. It includes device, platform, app and
        // user ids, the askId from the page's userInfo, the current time, the order id under
        // extra.zxcs_id, and the list of people from getTestingPeople. An exception stops filling
        // at that point, and whatever was already added is still sent.
        JSONObject extra = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String askId = "";
        try {
            if (!TextUtils.isEmpty(userInfo)) {
                // Malformed userInfo throws here, before any field is put, so the order then
                // carries an empty {} as its content.
                JSONObject wubenJson = new JSONObject(userInfo);
                askId = wubenJson.optString("askId");
            }
            jsonObject.put("version", 200);
            jsonObject.put("mmc_devicesn", DeviceUtils.getDeviceSn(activity));
            jsonObject.put("mmc_platform", "Android");
            jsonObject.put("mmc_application", LanvaVikConfig.getInstance().getCallModel().getAppId());
            jsonObject.put("ask_id", askId);
            jsonObject.put("ask_title", "");
            // Unix time in whole seconds; for example, 1700000000123 ms becomes 1700000000.
            jsonObject.put("ask_time", System.currentTimeMillis() / 1000);
            jsonObject.put("user_id", LanvaVikConfig.getInstance().getCallModel().getUserId());
            // The method's ask_id parameter, which MMCOnlinePay fills with the order id, goes into
            // extra.zxcs_id. The askId read from userInfo goes into ask_id.
            extra.put("zxcs_id", ask_id);
            jsonObject.put("extra", extra);
            JSONArray jsonArray = getTestingPeople();
            jsonObject.put("testing_people", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LanvaVikUtils.addTag("解疑下单sc:  " + jsonObject.toString());
        return new MMCPayController.ServiceContent(1, jsonObject.toString());
    }

    // 根据下发的用户信息生成测算人列表
    public JSONArray getTestingPeople() throws JSONException {
        // userType "0" gives one entry for the user, and userType "1" gives a male entry followed
        // by a female entry. Any other type, or missing userInfo, gives an empty array. Invalid
        // JSON throws JSONException to the caller.
        JSONArray array = new JSONArray();
        if (TextUtils.isEmpty(userInfo)) return array;
        JSONObject userInfoJson = new JSONObject(userInfo);
        String type = userInfoJson.optString("userType");
        if ("0".equals(type)) {
            // 只获取本人信息
            String name = userInfoJson.optString("name");
            String unHour = userInfoJson.optString("isUnHour");
            String birth = userInfoJson.optString("birthday");
            // For a single person, gender is copied as sent; for a couple, gender is fixed at 1
            // for the male and 0 for the female.
            String sex = userInfoJson.optString("gender");

            JSONObject selfJson = new JSONObject();
            selfJson.put("name", name);
            selfJson.put("gender", sex);
            selfJson.put("birthday", birth);
            // The flag is inverted: isUnHour "1" gives has_hour "0", and any other value gives
            // "1". A missing field reads as "" and so also gives "1".
            selfJson.put("has_hour", "1".equals(unHour) ? "0" : "1"); // 0不精确, 1精确
            selfJson.put("is_lunar", 0); // 0 公历
            selfJson.put("is_single", 0); // 0 感情, 1单身
            array.put(selfJson);
        } else if ("1".equals(type)) {
            // 获取双人信息
            String father = userInfoJson.optString("maleName");
            String father_unHour = userInfoJson.optString("maleIsUnHour");
            String father_birth = userInfoJson.optString("maleBirthday");
            String mom = userInfoJson.optString("femaleName");
            String mom_unHour = userInfoJson.optString("femaleIsUnHour");
            String mom_birth = userInfoJson.optString("femaleBirthday");

            // 男方信息
            JSONObject fatherJson = new JSONObject();
            fatherJson.put("name", father);
            fatherJson.put("gender", 1);
            fatherJson.put("birthday", father_birth);
            fatherJson.put("has_hour", "1".equals(father_unHour) ? "0" : "1"); // 0不精确, 1精确
            fatherJson.put("is_lunar", 0); // 0 公历
            fatherJson.put("is_single", 0); // 0 感情, 1单身
            // 女方信息
            JSONObject momJson = new JSONObject();
            momJson.put("name", mom);
            momJson.put("gender", 0);
            momJson.put("birthday", mom_birth);
            momJson.put("has_hour", "1".equals(mom_unHour) ? "0" : "1"); // 0不精确, 1精确
            momJson.put("is_lunar", 0); // 0 公历
            momJson.put("is_single", 0); // 0 感情, 1单身
            array.put(fatherJson);
            array.put(momJson);
        }
        return array;
    }

    public JSONObject getLocalUserInfo() {
        // A null client data bean throws NullPointerException below, and the JSONException catch
        // does not handle it.
        LanvaVikClientData bean = LanvaVikConfig.getInstance().getCallModel().getClientData();
        JSONObject infoJson = new JSONObject();
        try {
            // Null is turned into "", because JSONObject.put with a null value would drop the
            // "name" key instead of storing it.
            infoJson.put("name", TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
            infoJson.put("birthday", DateUtils.formatBirthday(bean.getBirthday()));
            infoJson.put("sex", bean.getGender());
            infoJson.put("isUnHour", IntBoolConverter.toInt(bean.getIsExactHour()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LanvaVikUtils.addTag("js:拿本地用户信息：  " + infoJson.toString());
        return infoJson;
    }

    @Override
    public String getUserInfo(String callBackId) {
        JSONObject infoJson = getLocalUserInfo();
        callJs(webView, callBackId, 1, infoJson, intentParams.getNwVersion());
        return infoJson.toString();
    }


    @Override
    public void MMCOnlineUserInfo(String userInfo, String callBackId) {
        // The raw string is stored before any check, so an empty or invalid value still replaces
        // earlier info, and later orders then carry no testing people.
        this.userInfo = userInfo;
        LanvaVikUtils.addTag("js:下发用户信息：  " + userInfo);
        if (TextUtils.isEmpty(this.userInfo)) return;
        try {
            JSONObject object = new JSONObject(this.userInfo);
            String type = object.optString("userType");
            // Only couple info (userType "1") is forwarded to the click listener; single-person
            // info is only stored.
            if ("1".equals(type)) {
                String maleName = object.optString("maleName");
                // optInt reads 1 and "1" alike; a missing or unparsable value gives 0.
                int maleUnHour = object.optInt("maleIsUnHour");
                String maleBirthday = object.optString("maleBirthday");
                String femaleName = object.optString("femaleName");
                int femaleUnHour = object.optInt("femaleIsUnHour");
                String femaleBirthday = object.optString("femaleBirthday");

                LanvaVikClientData male = new LanvaVikClientData(maleName, 1, DateUtils.parseBirthday(maleBirthday),
                        IntBoolConverter.isZero(maleUnHour), false);
                LanvaVikClientData female = new LanvaVikClientData(femaleName, 0, DateUtils.parseBirthday(femaleBirthday),
                        IntBoolConverter.isZero(femaleUnHour), false);
                LanvaVikConfig.getInstance().getClickListener().onCoupleInfo(male, female);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 支付
    @Override
    public void MMCOnlinePay(String payInfo, String callBackId) {
        // In debug builds, the raw payment request is logged and shown in a toast.
        if (DebugFlags.debug) {
            LanvaVikUtils.addTag(payInfo);
            Toast.makeText(activity, "请求支付数据：" + payInfo, Toast.LENGTH_SHORT).show();
        }

        try {
            JSONObject object = new JSONObject(payInfo);
            // This local intentParams hides the field of the same name, so the bridge's own
            // settings are read through this.intentParams.
            PayIntentParams intentParams = new PayIntentParams();
            intentParams.productid = this.intentParams.getProductId();
            intentParams.onLineParamsKey = "web_payment";
            intentParams.isWxPayV3 = this.intentParams.isWxV3();
            // order_id and pay_point are required. getString throws when either is missing, the
            // catch below runs, and no payment is started.
            intentParams.onLineOrderId = object.getString("order_id");
            intentParams.onLineServerId = "jyzq_".concat(object.getString("pay_point"));
            String order_platform_id = object.optString("order_platform_id");
            if (!TextUtils.isEmpty(order_platform_id)) {
                try {
                    // A non-numeric order_platform_id is ignored, and orderPlatformid keeps its
                    // default value.
                    intentParams.orderPlatformid = Integer.parseInt(order_platform_id);
                } catch (Exception e) {
                }
            }
            // In the gm branch, GM pay is switched on, WeChat and UnionPay are switched off and
            // the price is hidden. Alipay follows the intent params in both branches.
            if (this.intentParams.isgm()) {
                intentParams.enableAliPay = this.intentParams.isEnableAliPay();
                intentParams.enabGmPay = true;
                intentParams.enabWxPay = false;
                intentParams.enabUnionPay = false;
                intentParams.hiddenPrice = true;
            } else {
                intentParams.enableAliPay = this.intentParams.isEnableAliPay();
                intentParams.enabWxPay = this.intentParams.isEnabWxPay();
                intentParams.enabUnionPay = this.intentParams.isEnabUnionPay();
                intentParams.enabGmPay = false;
                intentParams.hiddenPrice = false;
            }
            intentParams.useAndroidM = this.intentParams.isUseAndroidM();
            // The user id fills both userid and username, and only when it is non-empty.
            if (!TextUtils.isEmpty(LanvaVikConfig.getInstance().getCallModel().getUserId())) {
                intentParams.userid = LanvaVikConfig.getInstance().getCallModel().getUserId();
                intentParams.username = LanvaVikConfig.getInstance().getCallModel().getUserId();
            }

            // The order id becomes buildServiceContent's ask_id and so ends up under
            // extra.zxcs_id.
            intentParams.serviceContent = buildServiceContent(intentParams.onLineOrderId); // 传递服务数据
            intentParams.consumableSkus = new String[]{"online_" + intentParams.onLineServerId};

            PayIntentParams.startPay(activity, intentParams, resultClass);
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugFlags.debug)
                Toast.makeText(activity, "请传递带有order_id和pay_point的正确的Json", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects JSON shaped like {"methodName":..., "params":..., "callBackID":...}. The arity is
     * chosen from which values are present: params counts only when it is non-empty and not "{}",
     * and callBackID counts only when it is non-empty. For example,
     * {"methodName":"getAppInfo","callBackID":"cb1"} calls getAppInfo("cb1").
     */
    @Override
    public void postMessage(String param) {
        try {
            JSONObject paramJson = new JSONObject(param);

            // A missing methodName throws here, and the whole message is ignored.
            String methodName = paramJson.getString("methodName");
            String params = paramJson.optString("params");
            String callBackId = paramJson.optString("callBackID");

            Method method;
            boolean hasParams = false;
            boolean hasCallBackId = false;

            if (!TextUtils.isEmpty(params) && !"{}".equals(params)) {
                hasParams = true;
            }

            if (!TextUtils.isEmpty(callBackId)) {
                hasCallBackId = true;
            }

            if (!hasParams) {
                if (!hasCallBackId) {
                    // getMethod throws NoSuchMethodException when there is no public overload of
                    // that name and arity, so an unknown name ends in the catch below.
                    method = getClass().getMethod(methodName);
                } else {
                    method = getClass().getMethod(methodName, String.class);
                }
            } else {
                if (!hasCallBackId) {
                    method = getClass().getMethod(methodName, String.class);
                } else {
                    method = getClass().getMethod(methodName, String.class, String.class);
                }
            }

            // The interface check stops page messages from invoking public helpers of this class
            // that the bridge interfaces do not declare.
            if (method != null && isBridgeMethod(method.getName(), method.getParameterTypes())) {
                method.setAccessible(true);

                if (!hasParams) {
                    if (!hasCallBackId) {
                        // Zero-argument methods are invoked with a null argument array.
                        method.invoke(this, (Object[]) null);
                    } else {
                        method.invoke(this, callBackId);
                    }
                } else {
                    if (!hasCallBackId) {
                        method.invoke(this, params);
                    } else {
                        method.invoke(this, params, callBackId);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an exception thrown inside the invoked method and wrapped as
            // InvocationTargetException, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}

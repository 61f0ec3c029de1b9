package oms.mmc.web;

/**
 * The calls a web page makes into the app with the name of a page function to call back (the
 * MMCWKEventClient bridge); postMessage carries any of them as {methodName, params, callBackID}.
 */
public interface JsCallbackInterface {

    void MMCRegist(String callBackId);

    void MMCShare(String params, String callBackId);

    void MMCLocalNotification(String params, String callBackId);

    void MMCOpenWindow(String params, String callBackId);

    void MMCCloseWindow(String callBackId);

    void MMCLogin(String callBackId);

    String MMCOnlineGetUserInfo(String category, String callBackId);

    void MMCDailySign(String params, String callBackId);

    void MMCComment(String callBackId);

    String MMCGetCommonParams(String callBackId);

    void MMCGoto(String close, String callBackId);

    String getAppInfo(String callBackId);

    String getDeviceInfo(String callBackId);

    String getLastUserInfoFromApp(String callBackId);

    String getUserInfo(String callBackId);

    void MMCOnlineUserInfo(String userInfo, String callBackId);

    void MMCOnlinePay(String payInfo, String callBackId);

    void postMessage(String param);
}

package oms.mmc.web;

/**
 * The calls a web page makes into the app (the lingjiWebApp bridge): results come back as return values.
 */
public interface JsInterface {

    void MMCCloseWindow();

    void MMCComment();

    void MMCDailySign(String params);

    String MMCGetCommonParams();

    void MMCGoto(String close);

    void MMCLocalNotification(String params);

    void MMCLogin();

    String MMCOnlineGetUserInfo(String category);

    void MMCOnlinePay(String payInfo);

    void MMCOnlineUserInfo(String userInfo);

    void MMCOpenWindow(String params);

    void MMCRegist();

    void MMCShare(String params);

    String getAppInfo();

    String getDeviceInfo();

    String getLastUserInfoFromApp();

    String getUserInfo();
}

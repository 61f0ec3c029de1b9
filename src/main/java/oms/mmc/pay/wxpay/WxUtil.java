/*
 * Resolves WeChat pay credentials. An app or partner id set through the static setters wins, and
 * when it is null or empty the getters fall back to the WX_PAY_ID and WX_PARTNER_ID manifest
 * meta-data. The API key is always read from the WX_API_KEY meta-data.
 */
package oms.mmc.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.util.AppIntentUtils;

/**
 * 微信帮助类
 */
public class WxUtil {

	/**
	 * Static, so one value is shared by every caller in the process; it stays null until setAppId
	 * runs.
	 */
	public static String APP_ID;

	/** 微信支付商家号 */
	public static String PARTNER_ID;

	public static String getAppId() {
		return APP_ID;
	}

	public static String getPartnerId() {
		return PARTNER_ID;
	}

	/**
	 * <p>
	 * 签名密钥
	 * </p>
	 *
	 * @category 获取微信API密钥
	 * @return 微信API密钥
	 */
	public static String getWXApiKey(Context context) {
		return AppIntentUtils.getMetaData(context, "WX_API_KEY");
	}

	/**
	 * 获取微信应用APP ID
	 *
	 * @param context
	 *            上下文对象Context
	 * @return 微信应用APP ID
	 */
	public static String getWXAppId(Context context) {
		if (TextUtils.isEmpty(getAppId())) {
			return AppIntentUtils.getMetaData(context, "WX_PAY_ID");
		}
		return getAppId();
	}

	public static String getWXPartnerId(Context context) {
		if (TextUtils.isEmpty(getPartnerId())) {
			return AppIntentUtils.getMetaData(context, "WX_PARTNER_ID");
		}
		return getPartnerId();
	}

	public static void setAppId(String mAppId) {
		APP_ID = mAppId;
	}

	public static void setPartnerId(String mPartnerId) {
		PARTNER_ID = mPartnerId;
	}
}

/*
 * Drives one payment through the WeChat Open SDK. The constructor obtains a registered IWXAPI and
 * hands WXPayCallBackInstance a callback wrapping this instance. buyAndPay turns the server's
 * order JSON into a PayReq and sends it, and results that arrive through the inner callback are
 * forwarded to the OnPayLinstener. The default shared preference "isNeedRecover" is set to true
 * once a request is sent and cleared only on success, while local failures (old app, nonzero
 * retcode, bad JSON) reach onPayFailture with a null order id and message.
 */
package oms.mmc.pay.wxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oms.mmc.R;
import oms.mmc.pay.OnPayLinstener;
import oms.mmc.util.DebugFlags;

import org.json.JSONObject;

/**
 * 微信支付帮组类
 */
public class WXPay {
	public static final String APP_KEY = "appkey";
	public static final String ORDER_ID = "ordersn";
	public static final String PRODUCT_ID = "product_id";
	public static final String SERVICE_ID = "service_id";
	private static final String TAG = "WXPay";
	private Activity mActivity;
	private OnPayLinstener mOnPayLinstener;
	private boolean isWxPayV3;
	private ProgressDialog mProgressDialog;
	private boolean isChecked;

	private IWXAPI mWxApi;

	/**
	 * 微信支付帮组类
	 * 
	 * @param activity
	 *            Activity类
	 * @param applicationId
	 *            微信Approve ID
	 * @param appKey
	 *            appKey
	 * @param l
	 */
	public WXPay(Activity activity, String applicationId, String appKey, OnPayLinstener l) {
		this.mActivity = activity;
		this.mOnPayLinstener = l;
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		mWxApi = WXPayHelper.getWxApi(activity, applicationId);
		// Runs in both constructors, so the callback is in place before buyAndPay can send a
		// request.
		initCallback(activity);
	}

	public WXPay(Activity activity, OnPayLinstener l) {
		this.mActivity = activity;
		this.mOnPayLinstener = l;
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		mWxApi = WXPayHelper.getWxApi(activity, WxUtil.getWXAppId(activity));
		initCallback(activity);
	}

	/**
	 * <p>
	 * 关闭Progress
	 * </p>
	 * 
	 * @category 关闭Progress
	 */
	private void closeProgress() {
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds "key=value&" pairs in the map's iteration order, appends "key=" plus the WX_API_KEY
	 * meta-data, and returns MD5.getMessageDigest of that text, upper-cased. For example,
	 * {appid=A, noncestr=N} with key K is digested as "appid=A&noncestr=N&key=K". Because the
	 * caller passes a LinkedHashMap, the insertion order fixes the string, and reordering the puts
	 * changes the signature.
	 */
	private String genAppSign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();

		Set<String> keys = params.keySet();
		for (String key : keys) {
			sb.append(key).append('=').append(params.get(key)).append('&');
		}
		sb.append("key=");
		sb.append(WxUtil.getWXApiKey(mActivity));
		return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
	}

	private void initCallback(Activity activity) {
		// 初始化回调监听
		WXPayCallBackInstance.get().setupWXPayCallBack(activity, new InterWXPayEntryaCallBack(this));
	}

	/**
	 * <p>
	 * 打开Progress
	 * </p>
	 * 
	 * @category 打开Progress
	 */
	private void showProgress() {
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage(mActivity.getString(R.string.com_velviria_pay_order_check));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * 购买并使用微信支付控制器
	 * 
	 * @param activity
	 *            Activity类
	 * @param orderId
	 *            订单ID
	 * @param orderInfo
	 *            订单信息
	 * @param isWxPayV3
	 *            是否使用支付V3接口
	 */
	public void buyAndPay(Activity activity, String orderId, String orderInfo, boolean isWxPayV3) {
		new StringBuilder().append("[WXPay] WXPay orderid 订单ID : ").append(orderId);
		new StringBuilder().append("[WXPay] WXPay orderinfo 订单信息 : ").append(orderInfo);
		this.isWxPayV3 = isWxPayV3;

		// Fails early with a toast, before orderInfo is parsed, when the installed app reports too
		// low a support level.
		if (!isSupportAPI()) {
			Toast.makeText(activity, R.string.com_velviria_pay_order_wx_support_not, Toast.LENGTH_SHORT).show();
			onPayFailture(null, null);
			return;
		}
		try {

			JSONObject json = new JSONObject(orderInfo);
			// orderInfo must hold retcode, prepayid, noncestr, timestamp and package, plus sign
			// unless V3 is used. A missing key throws and ends in the catch as a failure.
			if (json.getInt("retcode") == 0) {
				PayReq req = new PayReq();
				// The app and partner ids come from WxUtil, not from the order JSON.
				req.appId = WxUtil.getWXAppId(activity);
				req.partnerId = WxUtil.getWXPartnerId(activity);
				req.prepayId = json.getString("prepayid");
				req.nonceStr = json.getString("noncestr");
				req.timeStamp = json.getString("timestamp");
				req.packageValue = json.getString("package");

				String sign = null;
				if (isWxPayV3) {
					// The six fields are put in ascending key order, and genAppSign hashes them in
					// exactly that order.
					Map<String, String> signParams = new LinkedHashMap<String, String>();
					signParams.put("appid", req.appId);
					signParams.put("noncestr", req.nonceStr);
					signParams.put("package", req.packageValue);
					signParams.put("partnerid", req.partnerId);
					signParams.put("prepayid", req.prepayId);
					signParams.put("timestamp", req.timeStamp);
					sign = genAppSign(signParams);
				} else {
					// On the non-V3 path the server supplies the signature, so no API key is used
					// locally.
					sign = json.getString("sign");
				}

				req.sign = sign;
				mWxApi.sendReq(req);

				SharedPreferences psp = PreferenceManager.getDefaultSharedPreferences(activity);
				// Set only after sendReq has returned; only the success callback clears it.
				psp.edit().putBoolean("isNeedRecover", true).apply();

			} else {
				DebugFlags.log(TAG, "[WXPay] 返回错误" + json.getString("retmsg"));
				onPayFailture(null, null);
			}
		} catch (Exception e) {
			onPayFailture(null, null);
			DebugFlags.logException(TAG, "[WXPay] json convert error", e);
		}

	}

	public boolean isSupportAPI() {
		// Compares the support level reported by the installed app against a fixed minimum.
		return mWxApi.getWXAppSupportAPI() >= 0x22000001;
	}

	// 销毁想 isWXPayEntryActivity 发送 Finish 回调
	/**
	 * 销毁想 isWXPayEntryActivity 发送 Finish 回调
	 */
	public void onDestroy() {
		WXPayCallBackInstance.get().setupWXPayFinish();
	}

	/**
	 * 初始化完成
	 */
	public void onInitFinished() {
		if (mOnPayLinstener != null) {
			mOnPayLinstener.onInitFinished();
		}
	}

	/**
	 * 支付取消回调
	 * 
	 * @param orderId
	 *            订单ID
	 */
	public void onPayCancel(String orderId) {
		if (mOnPayLinstener != null) {
			mOnPayLinstener.onPayCancel(orderId);
		}
	}

	/**
	 * 支付失败回调
	 * 
	 * @param message
	 *            错误信息
	 * @param orderId
	 *            订单ID
	 */
	public void onPayFailture(String orderId, String message) {
		if (mOnPayLinstener != null) {
			mOnPayLinstener.onPayFailture(orderId, message);
		}
	}

	/**
	 * 支付成功回调
	 * 
	 * @param orderId
	 *            订单ID
	 */
	public void onPaySuccessed(String orderId) {
		if (mOnPayLinstener != null) {
			mOnPayLinstener.onPaySuccessed(orderId);
		}
	}

	/**
	 * Adapter given to WXPayCallBackInstance: onInitFinished does nothing, and the other three
	 * methods forward to the outer WXPay.
	 */
	public class InterWXPayEntryaCallBack implements OnWXPayEntryaCallBack {
		private WXPay mWXPay;

		public InterWXPayEntryaCallBack(WXPay wxPay) {
			this.mWXPay = wxPay;
		}

		@Override
		public void onInitFinished() {
		}

		@Override
		public void onPayCancel(String orderId) {
			mWXPay.onPayCancel(orderId);
		}

		@Override
		public void onPayFailture(String orderId, String message) {
			mWXPay.onPayFailture(orderId, message);
		}

		@Override
		public void onPaySuccessed(String orderId) {
			mWXPay.onPaySuccessed(orderId);
			SharedPreferences psp = PreferenceManager.getDefaultSharedPreferences(mActivity);
			// Clears the flag that buyAndPay set; cancel and failure leave it true.
			psp.edit().putBoolean("isNeedRecover", false).apply();
		}
	}
}

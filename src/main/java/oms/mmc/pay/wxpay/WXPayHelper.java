package oms.mmc.pay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;

import oms.mmc.R;
import oms.mmc.pay.MMCKeyUtil;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderAsync;
import oms.mmc.pay.PayBase64;
import oms.mmc.pay.PayHelper;
import oms.mmc.pay.util.MMCPayUtil;
import oms.mmc.util.DebugFlags;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付帮助类
 */
public class WXPayHelper {

	private static final String WXPAY_FLAG = "6";
	private static final String WXPAY_NEW_FLAG = "8";
	public static final String TAG = WXPayHelper.class.getSimpleName();

	/**
	 * 获取微信API
	 * 
	 * @param context
	 *            传递Context对象
	 * @param appId
	 *            应用APP ID
	 * 
	 * @return 微信API
	 */
	public static IWXAPI getWxApi(Context context, String appId) {
		return getWxApi(context, appId, false, true);
	}

	/**
	 * 获取微信支付API，可以设置解释调试和发布版本
	 * 
	 * @param context
	 *            传递Context对象
	 * @param appId
	 *            应用APP ID
	 * @param isDebug
	 *            是否调试模式。true：是；false：否
	 * @param isRegisterSDKToWX
	 *            是否把我们的应用注册到微信。true：是；false：否
	 * @return 微信支付API
	 */
	public static IWXAPI getWxApi(Context context, String appId, boolean isDebug, boolean isRegisterSDKToWX) {
		new StringBuilder().append("[WXPay] 微信支付App ID:").append(appId);

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, isDebug);

		if (isRegisterSDKToWX) {
			// 将该app注册到微信
			boolean registerAPP = api.registerApp(appId);
			new StringBuilder().append("[WXPay] 把应用注册到微信结果:").append(registerAPP);
		}

		return api;
	}

	/**
	 * 获取微信订单页
	 * 
	 * @param context
	 *            传递Context对象
	 * @param appId
	 *            应用APP ID
	 * @param channel
	 *            渠道
	 * @param serviceCount
	 *            服务信息
	 * @param productName
	 *            产品名
	 * @param productContent
	 *            产品内容
	 * @param isV3
	 *            是否使用支付V3接口
	 * @param token
	 *            用户Token ID
	 * @param udid
	 *            udid
	 * @param userId
	 *            用户ID
	 * @return 应用订单页内容
	 */
	public static String getWXOrderContent(Activity context, String appId, String channel, String serviceCount, MMCPayController.ServiceContent serviceContent, String productName, String productContent, boolean isV3, String token, String udid, int userId) {
		String mCount = serviceContent.getContentString();
		String deviceId = MMCPayUtil.getUniqueId(context);
		String mProduct = MMCPayUtil.getChannel(context);
		String payV3 = isV3 ? WXPAY_NEW_FLAG : WXPAY_FLAG;
		JSONObject orderJSONContent = OrderAsync.getOrderContentJsonObject("1", channel, serviceCount, mCount, mProduct, payV3, appId, deviceId, "CN", token, udid, userId);
		try {
			orderJSONContent.put("wx_productname", productName);
			orderJSONContent.put("wx_productcontent", productContent);
		} catch (JSONException e) {
			DebugFlags.logException(TAG, "[WXPay] getWXOrderContent方法执行出错", e);
		}
		return orderJSONContent.toString();
	}

	/**
	 * 微信支付
	 * 
	 * @param context
	 *            传递Context对象
	 * @param wxpay
	 *            微信支付控制器对象
	 * @param orderContent
	 *            订单内容
	 * @param buyType
	 *            购买类型
	 * @param isV3
	 *            是否使用支付V3接口
	 * @param onOrderCallBackLinstener
	 *            订单回调接口
	 * @throws IOException
	 * @throws JSONException
	 *             Json转换
	 */
	public static void wxpay(Activity context, WXPay wxpay, String orderContent, final int buyType, boolean isV3, List<MMCPayController.OnOrderCallBack> onOrderCallBackLinstener) throws IOException, JSONException {
		final JSONObject json = new JSONObject(orderContent);
		final String content = json.getString("content");
		String sign = json.getString("sign");
		boolean verify = MMCKeyUtil.verify(content, sign);
		if (!verify) {
			DebugFlags.log(TAG, "[WXPay] verify error!" + orderContent);
			return;
		}

		String jsonContent = new String(PayBase64.decode(content), "UTF-8");

		new StringBuilder().append("[WXPay][Normal] 订单内容 ===> ").append(jsonContent);

		JSONObject jsonorder = new JSONObject(jsonContent);
		final String orderId = jsonorder.getString("orderid");
		String content0 = jsonorder.getString("wxcontent");

		if (TextUtils.isEmpty(orderId)) {
			return;
		}
		Toast.makeText(context, R.string.com_velviria_pay_order_get_successed, Toast.LENGTH_SHORT).show();
		new StringBuilder().append("存放微信支付的信息订单号:").append(orderId);
		PayHelper.orderCallBackHelper(onOrderCallBackLinstener, orderId, buyType);
		wxpay.buyAndPay(context, orderId, content0, isV3);
	}
}

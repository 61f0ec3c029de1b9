/*
 * Runs one payment from order creation to result delivery. A caller sets the static mFlow to pick
 * a provider, creates that provider through its getter, then calls goPay. pay builds
 * provider-specific order content, asks OrderAsync for an order id, and in the callback either
 * offers a retry, simulates a free payment, or hands the id to the chosen provider. Provider
 * results come back through the inner MMCPayListener, which fills in order, product and service
 * data and forwards them to onPaySuccessed, onPayFailture or onPayCancel. Those post to the main
 * thread and reach the caller's OnOrderResult.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.R;
import oms.mmc.pay.alipay.AliPay;
import oms.mmc.pay.alipay.AliPayHelper;
import oms.mmc.pay.gmpay.GMPayHelper;
import oms.mmc.pay.gmpay.GooglePayExtra;
import oms.mmc.pay.mmpay.MMPayHelper;
import oms.mmc.pay.mmpay.MMpay;
import oms.mmc.pay.unionpay.Unionpay;
import oms.mmc.pay.unionpay.UnionpayHelper;
import oms.mmc.pay.wxpay.WXPay;
import oms.mmc.pay.wxpay.WXPayHelper;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付控制器
 *
 * 需要先设置使用的支付方式（mFlow），再通过goPay传入PayIntentParams发起支付<br>
 *
 * @see #mFlow
 * @see PayIntentParams
 */
public class MMCPayController {
	public static final String TAG = "MMCPayController";
	public static final String APP_KEY = "appkey";
	public final static String KEY_PRODUCTID = "productid";
	public final static String KEY_USERID = "userid";
	public final static String KEY_APPTYPE = "apptype";
	public final static String KEY_PRIZERULEID = "prizeruleid";
	public final static String KEY_ORDERID = "orderid";
	public final static String KEY_PRIZE = "prize";
	public final static String KEY_CHANNEL = "channel";
	public final static String KEY_PAGE = "page";
	public final static String KEY_APPID = "appid";
	public final static String KEY_CONTENT = "content";
	public final static String KEY_SIGN = "sign";
	public final static String KEY_CHANNEL_META_KEY = "LINGJI_CHANNEL";
	public final static String APPTYPE_ANDROID = "1";
	public static final String KEY_PRIZE_NAME = "prize_name";

	public static final String KEY_ORDER_ID = "order_id";

	/**
	 * Single listener instance handed to every provider object, so all provider results funnel
	 * through the same mapping logic.
	 */
	private MMCPayListener mMMCPayListener;
	/**
	 * Receives final results; may also implement OnOrderResult2 to receive the order id.
	 */
	private OnOrderResult mOnPayLinstener;
	private OrderAsync mOrderAsync;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Parameters of the payment in progress; replaced on each goPay and read by the provider
	 * callbacks, so a new goPay changes what later results report.
	 */
	private PayIntentParams mPayParams;
	private WXPay mWXPay;
	private AliPay mAliPay;
	private Unionpay mUnionpay;
	private MMpay mMMpay;
	/**
	 * Set once MMpay reports init finished; until then an MMPAY request is parked in mPayRunable
	 * instead of running.
	 */
	private boolean isInitMMPay = false;
	private boolean isInitGMPay = false;
	/**
	 * Holds an MMpay payment waiting for initialization; cleared when it is run or when an
	 * immediate MMPAY payment starts.
	 */
	private PayRunnable mPayRunable;
	/**
	 * Every callback here is told each order id obtained, in the order they were added.
	 */
	private List<OnOrderCallBack> mOnOrderCallBacks = new ArrayList<OnOrderCallBack>();
	public static final String SHARED_PREF_FILE_WECHAT_SAVE_NAME = "oms.mmc.pay.wechat.save.new";// wx支付结果保存名字
	public static final String MMC_PAY_LAST_ORDER_ID = "last_order_id";// 上次请求成功的订单号

	/**
	 * 支付流程,这里走哪种流程，需要设置
	 *
	 * 可选值：ALIPAY、WECHAT、UNIONPAY、GMPAY、MMPAY、NONE
	 *
	 * ALIPAY：支付宝支付<br>
	 * WECHAT: 微信支付<br>
	 * UNIONPAY: 银联支付<br>
	 * GMPAY: google 内购支付<br>
	 * MMPAY: MMpay支付<br>
	 * NONE: 未设置，不发起支付
	 *
	 */
	public static MMCPayFlow mFlow = MMCPayFlow.NONE;

	/**
	 * The handler is bound to the main looper, so results posted through runInUiThread reach the
	 * listener on the UI thread whatever thread reports them.
	 */
	public MMCPayController(Context context, OnOrderResult listener) {
		mContext = context;
		mOnPayLinstener = listener;
		mMMCPayListener = new MMCPayListener();
		mOrderAsync = OrderAsync.getInstance(mContext);
		mHandler = new Handler(Looper.getMainLooper());
		// Registered first so the order id is written into mPayParams before listener callbacks
		// such as onPaySuccessed read mPayParams.orderId.
		OnOrderCallBack callBack = new OnOrderCallBack() {

			@Override
			public void callback(String orderId, int result) {
				if (mPayParams != null) {
					mPayParams.orderId = orderId;
				}
			}
		};
		addOnOrderCallBack(callBack);
	}

	/**
	 * Null callbacks are ignored; duplicates are kept and each is called.
	 */
	public void addOnOrderCallBack(OnOrderCallBack callBack) {
		if (callBack != null) {
			mOnOrderCallBacks.add(callBack);
		}
	}

	/**
	 * 获取支付宝的支付类
	 *
	 * @param activity
	 * @return
	 */
	public AliPay getAliPay(Activity activity) {
		// Created once and cached; later calls return the first instance even if a different
		// activity is passed.
		if (mAliPay == null) {
			mAliPay = new AliPay(activity, mMMCPayListener);
		}
		return mAliPay;
	}

	/**
	 * 获取MMpay支付类
	 *
	 * @param activity Activity
	 * @param appid 后台中的appid
	 * @param appcode 后台中的appcode
	 * @return MMpay
	 * @deprecated 已废弃
	 */
	@Deprecated
	public MMpay getMMPay(Activity activity, String appid, String appcode) {
		if (mMMpay == null) {
			mMMpay = new MMpay(activity, appid, appcode, mMMCPayListener);
		}
		return mMMpay;
	}

	/**
	 * 获取银联的支付类
	 *
	 * @param activity
	 * @return
	 */
	public Unionpay getUnionPay(Activity activity) {
		if (mUnionpay == null) {
			mUnionpay = new Unionpay(activity, mMMCPayListener);
		}
		return mUnionpay;
	}

	/**
	 * 获取微信的支付类
	 *
	 * @param activity
	 * @return
	 */
	public WXPay getWXPay(Activity activity) {
		if (mWXPay == null) {
			mWXPay = new WXPay(activity, mMMCPayListener);
		}
		return mWXPay;
	}

	/**
	 * 发起支付请求
	 */
	public void goPay(Activity activity, PayIntentParams intentParams) {
		// With no flow chosen the request is dropped silently: mPayParams is not replaced and no
		// result callback fires.
		if (mFlow == MMCPayFlow.NONE) {
			return;
		}
		// pay reads provider objects created by the getters, so for ALIPAY, WECHAT, UNIONPAY and
		// MMPAY the matching getter must be called before goPay.
		mPayParams = intentParams;
		pay(activity);

	}

	/**
	 * 给银联支付调用的回调
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded only while the flow is UNIONPAY and the union pay object exists, so activity
		// results from other flows are ignored.
		if (mUnionpay != null && (mFlow == MMCPayFlow.UNIONPAY)) {
			mUnionpay.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Only the WeChat object gets a teardown call; the other provider objects are left as they
	 * are.
	 */
	public void onDestroy() {
		if (mWXPay != null) {
			mWXPay.onDestroy();
		}
	}

	@Deprecated
	public void setOnOrderCallBack(OnOrderCallBack callBack) {
		addOnOrderCallBack(callBack);
	}

	public void onPayCancel(String orderid, String productid, String serverid, ServiceContent serviceContent) {
		// Posted to the main looper rather than run directly, so a caller on any thread gets the
		// callback on the UI thread, after the current message finishes.
		runInUiThread(new Runnable() {
			@Override
			public void run() {
				if (mOnPayLinstener == null) {
					return;
				}
				// The four-argument form is chosen when the listener supports it, so the order id
				// is passed along; plain OnOrderResult listeners lose it.
				if (mOnPayLinstener instanceof OnOrderResult2) {
					((OnOrderResult2) mOnPayLinstener).onPayCancel(orderid, productid, serverid, serviceContent);
				} else {
					mOnPayLinstener.onPayCancel(productid, serverid, serviceContent);
				}
			}
		});

	}

	/**
	 * The Google result code is accepted here but only the order, product, service and content
	 * values are passed on to the listener.
	 */
	public void onPayFailture(String orderid, String productid, String serverid, ServiceContent serviceContent, String googleResultCode) {
		runInUiThread(new Runnable() {
			@Override
			public void run() {
				if (mOnPayLinstener == null) {
					return;
				}
				if (mOnPayLinstener instanceof OnOrderResult2) {
					((OnOrderResult2) mOnPayLinstener).onPayFailture(orderid, productid, serverid, serviceContent);
				} else {
					mOnPayLinstener.onPayFailture(productid, serverid, serviceContent);
				}
			}
		});


	}

	public void onPaySuccessed(String orderid, String productid, String serverid, ServiceContent serviceContent) {
		runInUiThread(new Runnable() {
			@Override
			public void run() {
				if (mOnPayLinstener == null) {
					return;
				}
				if (mOnPayLinstener instanceof OnOrderResult2) {
					((OnOrderResult2) mOnPayLinstener).onPaySuccessed(orderid, productid, serverid, serviceContent);
				} else {
					mOnPayLinstener.onPaySuccessed(productid, serverid, serviceContent);
				}
			}
		});

	}

	/**
	 * 真正去开展支付
	 *
	 * @param activity
	 */
	private void pay(final Activity activity) {
		// Each flow builds its order request from a different subset of mPayParams; MMPAY leaves
		// out the online order id and platform id, and a flow with no branch leaves orderContent
		// null.
		String orderContent = null;
		if (mFlow == MMCPayFlow.ALIPAY) {
			orderContent = AliPayHelper.getAlipayOrderContent(activity, mPayParams.username, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mPayParams.productName, mPayParams.productContent, mPayParams.prizeid, mPayParams.onLineOrderId, mPayParams.orderPlatformid);
		} else if (mFlow == MMCPayFlow.WECHAT) {
			final String newOrderContent = WXPayHelper.getWXOrderContent(activity, mPayParams.username, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mPayParams.productName, mPayParams.productContent, mPayParams.isWxPayV3, mPayParams.prizeid, mPayParams.onLineOrderId, mPayParams.orderPlatformid);
			orderContent = newOrderContent;
		} else if (mFlow == MMCPayFlow.UNIONPAY) {
			final String newOrderContent = UnionpayHelper.getUnionOrderContent(activity, mPayParams.username, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mPayParams.prizeid, mPayParams.onLineOrderId, mPayParams.orderPlatformid);
			orderContent = newOrderContent;
		} else if (mFlow == MMCPayFlow.GMPAY) {
			orderContent = GMPayHelper.getGmpayOrderContent(activity, mPayParams.username, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mPayParams.prizeid, mPayParams.onLineOrderId, mPayParams.orderPlatformid);
		} else if (mFlow == MMCPayFlow.MMPAY) {
			orderContent = MMPayHelper.getMMOrderContent(activity, mPayParams.username, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mPayParams.prizeid);
		}
		// An empty order request fails at once with all-null data, before any network call.
		if (TextUtils.isEmpty(orderContent)) {
			onPayFailture(null, null, null, null, null);
			return;
		}

		new StringBuilder().append("[PAY] [Order] [Add] 支付第一步请求添加订单时候开发者生成的ServiceContent内容:\n").append(mPayParams.serviceContent.getContent());
		// Copied into a final local so the retry dialog in the callback can resend the same
		// request.
		final String tmpOrderContent = orderContent;
		// The callback may arrive after the activity is gone, so it first checks whether the
		// activity is finishing.
		mOrderAsync.asyncRequestOrderId(activity, orderContent, new OnOrderCallBack() {
			@Override
			public void callback(String orderid, int result) {

				if (AppIntentUtils.isFinishing(activity)) {
					return;// 判断activity是否还活着
				}
				// A zero result or empty id means no usable order; the retry dialog gets this same
				// callback so a successful retry resumes here.
				if (result == 0 || TextUtils.isEmpty(orderid)) {
					// 重新请求订单号
					PayHelper.showRetryAddOrderDialog(activity, tmpOrderContent, this, mOrderAsync, MMCPayController.this);
					return;
				}

				// 如果是免费的，那么进行模拟支付
				if (result == 2) {
					// The free path bypasses the provider entirely and still notifies the
					// registered order callbacks.
					PayHelper.payFree(orderid, result, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, mOnOrderCallBacks, MMCPayController.this);
					return;
				}

				try {
					if (mFlow == MMCPayFlow.ALIPAY) {
						AliPayHelper.alipay(activity, mAliPay, orderid, result, mOnOrderCallBacks);
					} else if (mFlow == MMCPayFlow.WECHAT) {
						WXPayHelper.wxpay(activity, mWXPay, orderid, result, mPayParams.isWxPayV3, mOnOrderCallBacks);
					} else if (mFlow == MMCPayFlow.UNIONPAY) {
						UnionpayHelper.unipay(activity, mUnionpay, orderid, result, mOnOrderCallBacks);
					} else if (mFlow == MMCPayFlow.GMPAY) {
						// GMPAY and MMPAY need the bare order id extracted from the returned
						// value; an empty extraction is reported as a failure carrying the current
						// product data.
						final String orderIdStr = PayHelper.getOrderIdFromResult(orderid);
						if (TextUtils.isEmpty(orderIdStr)) {
							onPayFailture(null, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, null);
							return;
						}
						// Subscription payments use subPay with two empty extra arguments;
						// ordinary purchases use pay.
						if (mPayParams.isGoogleSub) {
							GMPayHelper.getInstance().subPay(activity, orderIdStr, mPayParams.serverid, "", "", mMMCPayListener);
						} else {
							GMPayHelper.getInstance().pay(activity, orderIdStr, mPayParams.serverid, mMMCPayListener);
						}
					} else if (mFlow == MMCPayFlow.MMPAY) {
						orderid = PayHelper.getOrderIdFromResult(orderid);
						if (TextUtils.isEmpty(orderid)) {
							onPayFailture(null, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, null);
							return;
						}
						// If MMpay is ready the payment runs now; otherwise a runnable tagged with
						// flag 3 is stored and run from onInitFinish.
						if (isInitMMPay) {
							mPayRunable = null;
							mmpay(activity, mMMpay, orderid, result, mPayParams.mmAppCode);
						} else {
							// 尚未初始化完成，等待onInitFinish后再执行支付
							Toast.makeText(activity, R.string.com_velviria_pay_init, Toast.LENGTH_LONG).show();
							final String orderid1 = orderid;
							// Captures orderid in a final copy because the lambda runs later and
							// the parameter was reassigned.
							mPayRunable = new PayRunnable("3") {
								@Override
								public void run() {
									mmpay(activity, mMMpay, orderid1, result, mPayParams.mmAppCode);

								}
							};
						}
					}
				} catch (Exception e) {
					// Any exception while starting a provider is logged and turned into a failure
					// with the current product data, so the listener still hears back.
					DebugFlags.logError(TAG, "[PAY] pay方法执行出错", e);
					e.printStackTrace();
					onPayFailture(null, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent, null);
				}
			}

		});

	}

	/**
	 * 调用mm的支付的方式
	 *
	 * @param activity
	 * @param mMMpay
	 * @param orderid
	 * @param result
	 */
	private void mmpay(final Activity activity, MMpay mMMpay, String orderid, int result, String appcode) {
		// Order callbacks are notified before buyAndPay, so mPayParams.orderId is already set when
		// MMpay reports back.
		PayHelper.orderCallBackHelper(mOnOrderCallBacks, orderid, result);
		mMMpay.buyAndPay(activity, orderid, appcode, mMMCPayListener);
	}

	/**
	 * Translates provider events into the controller's three result methods; events with empty
	 * bodies are ignored.
	 */
	private class MMCPayListener implements OnMMCPayListener {

		@Override
		public void onBeforeDownload() {
		}

		@Override
		public void onQueryFinish(String initResult,
								  HashMap<String, Object> query) {
		}

		@Override
		public void onInitFinish(String result) {
			// Initialization counts only if an MMpay object exists; a stored request is run one
			// second later and then dropped so it runs once.
			if (mMMpay != null) {
				isInitMMPay = true;
				if (mPayRunable != null && mPayRunable.isOrderFlag("3")) {
					mPayRunable.runDelayed(1000);
					mPayRunable = null;
				}
			}

		}

		@Override
		public void onAfterDownload() {
		}

		@Override
		public void onBillingFinish(String status, HashMap<String, Object> billingResult) {
		}

		@Override
		public void onBeforeApply() {

		}

		@Override
		public void onAfterApply() {

		}

		@Override
		public void onPayCancel(String result) {
			// With no stored parameters, everything is taken from the result string: empty gives
			// all nulls, parseable Google extra data gives its fields, otherwise the raw string is
			// treated as the order id.
			if (mPayParams == null) {
				if (TextUtils.isEmpty(result)) {
					MMCPayController.this.onPayCancel(null, null, null, null);
				} else {
					GooglePayExtra extra = GooglePayExtra.parseData(result);
					if (extra == null) {
						MMCPayController.this.onPayCancel(result, null, null, null);
					} else {
						MMCPayController.this.onPayCancel(extra.getOrderId(), extra.getProductId(), extra.getServiceId(), extra.getServiceContent());
					}
				}
				return;
			}
			// With stored parameters the result string is ignored and the stored order and product
			// data are reported.
			MMCPayController.this.onPayCancel(mPayParams.orderId, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent);
		}

		@Override
		public void onPaySuccessed(String result) {
			// Without stored parameters, success is reported only if the result parses as Google
			// extra data; otherwise nothing is reported.
			if (mPayParams == null) {
				if (!TextUtils.isEmpty(result)) {
					GooglePayExtra extra = GooglePayExtra.parseData(result);
					if (extra != null) {
						MMCPayController.this.onPaySuccessed(extra.getOrderId(), extra.getProductId(), extra.getServiceId(), extra.getServiceContent());
					}
				}
				return;
			}
			// Prefers the order id saved by the order callback, falling back to the one inside the
			// parsed result.
			String orderid = mPayParams.orderId;
			if (TextUtils.isEmpty(orderid)) {
				GooglePayExtra extra = GooglePayExtra.parseData(result);
				if (extra != null) {
					orderid = extra.getOrderId();
				}
			}
			MMCPayController.this.onPaySuccessed(orderid, mPayParams.productid, mPayParams.serverid, mPayParams.serviceContent);
		}

		@Override
		public void onInitFinished() {

		}

		@Override
		public void onUnsubscribeFinish(String status) {
		}

		@Override
		public void onPayFailture(String result, String googleErrorCode) {
			String orderid = null;
			String productid = null;
			String serverId = null;
			ServiceContent serviceContent = null;
			String failureStr = null;
			// When there are no parameters and no result text, the listener is told the payment
			// was cancelled rather than failed.
			if (mPayParams == null) {
				if (TextUtils.isEmpty(result)) {
					MMCPayController.this.onPayCancel(null, null, null, null);
					return;
				}
				GooglePayExtra extra = GooglePayExtra.parseData(result);
				if (extra != null) {
					MMCPayController.this.onPayFailture(extra.getOrderId(), extra.getProductId(), extra.getServiceId(), extra.getServiceContent(), null);
					return;
				} else {
					// Unparseable text is passed through as the order id with the other fields
					// null.
					orderid = result;
				}
			} else {
				// With stored parameters the Google error code is passed on; on the other paths it
				// is dropped.
				orderid = mPayParams.orderId;
				productid = mPayParams.productid;
				serverId = mPayParams.serverid;
				serviceContent = mPayParams.serviceContent;
				failureStr = googleErrorCode;
			}
			MMCPayController.this.onPayFailture(orderid, productid, serverId, serviceContent, failureStr);
		}

		@Override
		public void onGMPaySuccessed(String developerPayload, int platformId, String orderStatus, String orderId) {
			// Without an online order id the result is sent to the server without waiting and
			// success is reported at once.
			if (mPayParams == null || TextUtils.isEmpty(mPayParams.onLineOrderId)) {
				mOrderAsync.asyncSendGooglePayResult(developerPayload, platformId, orderStatus, orderId, null, null);
				onPaySuccessed(developerPayload);
			} else {
				// With an online order id, success is reported only after the server confirms; a
				// rejected send becomes a failure with the fixed code 50000.
				mOrderAsync.asyncSendGooglePayResult(developerPayload, platformId, orderStatus, orderId, null, new OrderAsync.OnGmResultListener() {
					@Override
					public void sendResultSuccess(boolean result) {
						if (result) {
							onPaySuccessed(developerPayload);
						} else {
							onPayFailture(developerPayload, "50000");
						}
					}
				});
			}
		}
	}

	/**
	 * Receives the order id and the raw result code from order creation.
	 */
	public interface OnOrderCallBack {
		void callback(String orderId, int result);
	}

	public interface OnOrderResult {
		void onPaySuccessed(String productId, String serviceId, ServiceContent extensionContent);

		void onPayFailture(String productId, String serviceId, ServiceContent extensionContent);

		void onPayCancel(String productId, String serviceId, ServiceContent extensionContent);
	}

	/**
	 * Four-argument variants that also carry the order id; the controller calls these instead of
	 * the three-argument ones when the listener implements this interface.
	 */
	public interface OnOrderResult2 extends OnOrderResult {
		void onPaySuccessed(String orderid, String productId, String serviceId, ServiceContent extensionContent);

		void onPayFailture(String orderid, String productId, String serviceId, ServiceContent extensionContent);

		void onPayCancel(String orderid, String productId, String serviceId, ServiceContent extensionContent);
	}

	/**
	 * Empty implementation of all six methods so callers override only what they need.
	 */
	public static class OnOrderSimpleResult implements OnOrderResult2 {
		@Override
		public void onPaySuccessed(String productId, String serviceId, ServiceContent extensionContent) {

		}

		@Override
		public void onPayFailture(String productId, String serviceId, ServiceContent extensionContent) {

		}

		@Override
		public void onPayCancel(String productId, String serviceId, ServiceContent extensionContent) {

		}

		@Override
		public void onPaySuccessed(String orderid, String productId, String serviceId, ServiceContent extensionContent) {

		}

		@Override
		public void onPayFailture(String orderid, String productId, String serviceId, ServiceContent extensionContent) {

		}

		@Override
		public void onPayCancel(String orderid, String productId, String serviceId, ServiceContent extensionContent) {

		}
	}

	/**
	 * A deferred payment tagged with a flag so onInitFinish can confirm it is the expected kind
	 * before running it.
	 */
	abstract class PayRunnable implements Runnable {
		String orderFlag;// 支付标识

		public PayRunnable(String flag) {
			orderFlag = flag;
		}

		public boolean isOrderFlag(String flag) {
			// An empty stored flag never matches, even when the flag asked about is also empty.
			if (TextUtils.isEmpty(orderFlag)) {
				return false;
			}
			return orderFlag.equals(flag);
		}

		public void runDelayed(long millis) {
			// The no-argument Handler binds to the looper of the calling thread, so the delayed
			// run happens on the thread that called runDelayed.
			Handler handler = new Handler();
			handler.postDelayed(this, millis);
		}
	}

	/**
	 * All result callbacks go through here, so they share the main-looper handler and run in
	 * posting order.
	 */
	public void runInUiThread(Runnable r) {
		mHandler.post(r);
	}

	/**
	 * Opaque developer data carried with an order; travels through Parcels and, in encoded form,
	 * through order requests.
	 */
	public static class ServiceContent implements Parcelable {
		private int version;
		private String content;

		public ServiceContent(int version, String content) {
			this.version = version;
			this.content = content;
		}

		/**
		 * Reads fields in the same order writeToParcel writes them: the int version, then the
		 * content string.
		 */
		protected ServiceContent(Parcel in) {
			version = in.readInt();
			content = in.readString();
		}

		/**
		 * Required by Parcelable so the Android framework can rebuild instances and arrays from a
		 * Parcel.
		 */
		public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
			@Override
			public ServiceContent createFromParcel(Parcel in) {
				return new ServiceContent(in);
			}

			@Override
			public ServiceContent[] newArray(int size) {
				return new ServiceContent[size];
			}
		};

		public String getContent() {
			return content;
		}

		public int getVersion() {
			return version;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(version);
			dest.writeString(content);
		}

		/**
		 * Wraps both fields in JSON and Base64-encodes it; for example version 1 and content abc
		 * become {"version":1,"content":"abc"} before encoding.
		 */
		public String getContentString() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("version", version);
				jsonObject.put("content", content);
			} catch (JSONException e) {
				// On a JSON error the partly filled object is still encoded and returned.
				DebugFlags.logError(TAG, "getContentString执行出错", e);
			}
			return PayBase64.encode(jsonObject.toString());
		}

		/**
		 * Reverses getContentString by Base64-decoding to UTF-8 text, then reading version and
		 * content; both keys must be present.
		 */
		public static ServiceContent parseServiceContent(String data) {
			try {
				// 格式为：base64（jsonObject.toString）
				String base64Data = new String(PayBase64.decode(data), "utf-8");
				JSONObject tempobject = new JSONObject(base64Data);
				int version = tempobject.getInt("version");
				String content = tempobject.getString("content");
				return new ServiceContent(version, content);
			} catch (Exception e) {
				DebugFlags.logError(TAG, "parseServiceContent执行出错", e);
			}
			// Any decoding or JSON failure is logged and yields null, so callers must handle a
			// missing result.
			return null;
		}
	}

	/**
	 * 支付流程
	 *
	 * @see #mFlow
	 */
	public static enum MMCPayFlow {
		/**
		 * NONE is the default and makes goPay do nothing.
		 */
		ALIPAY, WECHAT, UNIONPAY, GMPAY, MMPAY, NONE
	}

}

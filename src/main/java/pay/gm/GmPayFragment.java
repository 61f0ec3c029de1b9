/*
 * Runs a payment screen that loads the payment channels, shows a price, and pays through either
 * Google billing or a web payment page. onViewCreated reads PayParams, and loadPayList fetches the
 * channel list. The channels are filtered and the first one is selected, then requestOrder
 * resolves the Google product id and queryGoogleSku fills in the price. On confirm, an order is
 * created if none exists yet. Google payments then register a payment and launch BillingManager
 * with this fragment as its callback, while other methods open the server's pay URL. The shared
 * fields payMethod, payChannelId, payOrderId and iapId carry state between these async steps, and
 * every outcome ends in setPayResult, which sets the activity result and finishes the activity.
 */
package pay.gm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import callback.StringCallback;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.PayChannelAdapter;
import com.talvavan.pay.PayConfirmDialog;
import com.talvavan.pay.PayLoadingDialog;
import com.talvavan.pay.R;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.paypal.PayPalManager;
import com.talvavan.pay.paypal.PayPalPayHelper;

import errors.ErrorParser;

import payutil.PayEventLogger;
import payutil.PayRouter;
import toast.PayToast;
import payutil.PurchaseSkuMapper;

import app.provider.OnlineParams;
import app.provider.UmengHelper;

import net.elrarix.CallResult;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.util.AppIntentUtils;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Fragment behind the payment activity; as a GmPayCallback it receives BillingManager's success,
 * error and cancel results for the purchase it launches.
 */
public class GmPayFragment extends BaseFragment implements View.OnClickListener, GmPayCallback {

    private TextView mTvProductName; //产品名称
    private TextView mTvPriceFlag; //价格显示单位 例如￥
    private TextView mTvPriceValue; //最终价格
    private View mBtnConfirm;
    private TextView mTvServiceCall; //客服提示
    private LoadStateView mLoadWaitView; //价格等待
    private LoadStateView mListWaitView; //列表等待
    private ListView mListView;


    private PayConfirmDialog mFailDialog;
    private PayLoadingDialog mLoadingDialog;

    /**
     * Read from the arguments in parseArguments; when it is null the activity is finished and no
     * other setup runs.
     */
    private PayParams mPayParams;
    /**
     * Host activity cached in parseArguments and used for HTTP calls, dialogs and billing
     * launches.
     */
    private Activity activity;

    /* 支付列表相关 */
    private int mCurrentCheckedPosition = 0;
    private PayChannelAdapter mAdapter;
    private List<PayChannelModel> mListData;

    //是否已通过网页支付启动
    private boolean mLaunchPayChange = false;

    //项目Id
    private String productIds;//productid1-productid2
    //支付渠道Id
    private String payChannelId;
    //支付方式
    private String payMethod = "";//paypal_app，google_iap etc

    // 订单Id
    private String payOrderId;
    // 实际的内购id
    private String iapId;
    /**
     * Added as a lifecycle observer in onViewCreated.
     */
    private PayPalPayHelper paypalHelper;

    /* 接口相关数据 */
    private String productName;//订单信息-->产品名称
    /**
     * Server price from the pay point; while it is null, updatePriceInfo leaves the price
     * unchanged for non-Google methods.
     */
    private Double totalFee;//订单信息-->支付金额
    private String currency;//币种
    //服务器返回的支付地址
    private String payUrl;

    // google 商品数据
    private String productTitle;
    /**
     * Currency code and formatted price both come from the Google product details in
     * updateSkuView.
     */
    private String currencyCode;
    private String priceText;


    /* google 支付相关的 */
    private com.android.billingclient.api.ProductDetails mSkuDetails;
    /**
     * Set by the billing onSuccess callback and serialized into the success result.
     */
    private Purchase mPurchase;
    /**
     * Assigned only in onOrderCreated; payWithPayPal reads the pay URL for the current method from
     * it.
     */
    private PayOrderModel mPayOrderModel;

    /**
     * 选择支付方式
     */
    private void onPayMethodSelect(int position) {
        // Selecting the already checked row does nothing; the initial selection at position 0 is
        // applied in setupChannelList instead.
        if (position == mCurrentCheckedPosition)
            return;
        mCurrentCheckedPosition = position;
        PayChannelModel model = mListData.get(position);
        if (model == null)
            return;
        // Channel id and mark are kept in fields because startPay and onOrderCreated read them
        // later.
        payChannelId = mListData.get(mCurrentCheckedPosition).getId();
        payMethod = mListData.get(mCurrentCheckedPosition).getMark();
        //显示到界面
        updatePriceInfo();
        //统计上报
        trackPayMethod(model.getName());
        PayRouter.trace();
    }

    /**
     * 预支付接口
     */
    private void requestOrder() {
        // If either the order id or the sku is missing, the Google product is resolved through the
        // pay point; otherwise the caller's existing order is checked and its sku is used.
        if (TextUtils.isEmpty(mPayParams.getOrderId()) || TextUtils.isEmpty(mPayParams.getSku())) {
            PayHttpApi.getPayPoint(activity, "GmPayFragment", mPayParams, this::onPayPointLoaded);
        } else {
            PayHttpApi.getOrderInfo(activity, "GmPayFragment", mPayParams.getOrderId(), mPayParams.getUserId(), this::onGoogleOrderCreated);
        }
    }


    private void onChannelListRetry(View view) {
        loadPayList();
    }

    private void onPriceRetry(View view) {
        requestOrder();
    }

    /**
     * 打开网页支付地址
     */
    private void openPayUrl() {
        if (!TextUtils.isEmpty(payUrl)) {
            // mLaunchPayChange is set only when a handler exists, so setPayResult adds the web
            // method only for launched web payments.
            if (PayPalManager.getInstance().getPayHandler() != null) {
                mLaunchPayChange = true;
                PayPalManager.getInstance().getPayHandler().startPay(getActivity(), payUrl, this::onPayRequestOpen);
            }
            // The URL is cleared and the loading dialog dismissed whether or not a handler was
            // present.
            payUrl = "";
            dismissLoading();
        }
    }

    /**
     * Result callback of the web pay handler: the request code and intent are turned into a
     * status, which ends the screen through setPayResult; it returns null to satisfy the Kotlin
     * Unit type.
     */
    private Unit onPayRequestOpen(Integer requestCode, Intent data) {
        int status = PayRouter.parsePayStatus(requestCode, data);
        setPayResult(status);
        return null;
    }

    /**
     * 获取google的数据
     */
    private void queryGoogleSku() {
        // Subscriptions are queried as "subs" and one-time products as "inapp", following the flag
        // in PayParams.
        String skuType = mPayParams.isGoogleSub() ? "subs" : "inapp";
        BillingManager.getInstance().querySkuDetails(activity, Collections.singletonList(iapId), skuType, (result, skuDetailsList) -> {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                // Only the first returned product is used, since the query asks for the single
                // iapId.
                mSkuDetails = (com.android.billingclient.api.ProductDetails) skuDetailsList.get(0);
                updateSkuView(mSkuDetails);
                PayRouter.trace();
            } else {
                showPriceState(2);
                showPayError(activity.getString(R.string.pay_gm_get_order_fail));
            }
        });
    }

    private void updateSkuView(com.android.billingclient.api.ProductDetails skuDetails) {
        if (skuDetails != null) {
            productTitle = skuDetails.getTitle();
            Pair<String, Long> pair = BillingManager.getCurrencyAndPrice(skuDetails);
            currencyCode = pair.first;
            // The price arrives in micros, so 4990000 becomes 4.99 and is formatted with exactly
            // two fraction digits as "4.99" (separators follow the default locale); 1500000 gives
            // "1.50".
            float price = pair.second / 1000000f;
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMaximumFractionDigits(2);
            instance.setMinimumFractionDigits(2);
            String strPrice = instance.format(price);
            priceText = strPrice;
            updatePriceInfo();
        }
    }

    /**
     * 网页支付
     */
    private void payWithPayPal() {
        // With no order yet, an order is created first; onOrderCreated then reads the URL and
        // opens it itself.
        if (TextUtils.isEmpty(payOrderId)) {
            requestOrderFromServer();
            return;
        }
        if (mPayOrderModel != null) {
            //主要是获取payUrl
            payUrl = mPayOrderModel.getPayUrlByPayMethod(payMethod);
        }
        openPayUrl();
    }

    private void requestOrderFromServer() {
        PayHttpApi.createOrder(activity, GmPayFragment.class.getSimpleName(), mPayParams, this::onOrderCreated);
    }

    /**
     * 统计上报
     */
    private void trackPayMethod(String methodName) {
        String name = "支付方式：" + methodName;
        UmengHelper.reportEventWithLabel(getActivity(), "v1024_pay", name);
        PayEventLogger.log("v1024_pay", name);
    }






    /**
     * 设置结果返回
     */
    private void setPayResult(int status) {
        Intent result = new Intent();
        // 2 为支付成功
        if (status == 2) {
            // Status 2 is success; only then are the order, sku, purchase and web method attached
            // for the caller.
            result.putExtra("pay_order_data", GsonUtils.toJson(mPayOrderModel));
            // Sku data is added only when the details have one-time offer details.
            if (mSkuDetails != null && mSkuDetails.getOneTimePurchaseOfferDetails() != null)
                result.putExtra("pay_sku_data", GsonUtils.toJson(PurchaseSkuMapper.toSkuData(mSkuDetails)));

            if (mPurchase != null)
                result.putExtra("pay_purchase_data", GsonUtils.toJson(mPurchase));
            // The flag is reset so that a later result does not report the web method again.
            if (mLaunchPayChange) {
                result.putExtra("pay_web_data", payMethod);
                mLaunchPayChange = false;
            }
        }
        // The status is always included, including for failures.
        result.putExtra("pay_status", status);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    /**
     * 更新价格显示.
     */
    private void updatePriceInfo() {
        // With no method chosen, the price area is put into state 2.
        if (TextUtils.isEmpty(payMethod)) {
            showPriceState(2);
            return;
        }
        // google_iap shows Google's title, currency and price; other methods show the server's
        // product name, currency and amount.
        if (payMethod.equals("google_iap")) {
            showPriceInfo(productTitle, currencyCode, priceText);
        } else {
            if (totalFee != null) {
                showPriceInfo(productName, currency, totalFee.toString());
            }
        }

    }

    /**
     * 启动支付
     */
    private void startPay() {
        if (TextUtils.isEmpty(payChannelId)) {
            PayToast.show(activity, "支付渠道获取失败");
            return;
        }
        if (TextUtils.isEmpty(payMethod)) {
            PayToast.show(activity, "请选择支付方式");
            return;
        }
        PayRouter.trace();
        showLoadingDialog();
        // google_iap is mapped to the "google" key that startPayChannel tests for.
        startPayChannel(payMethod.equals("google_iap") ? "google" : payMethod);
    }

    private void startPayChannel(String payMethod) {
        if ("google".equals(payMethod)) {
            // With no order id, createOrder runs first, and onOrderCreated continues to
            // verifyGooglePurchase because payMethod is still google_iap.
            if (TextUtils.isEmpty(payOrderId)) {
                requestOrderFromServer();
            } else {
                verifyGooglePurchase();
            }
        } else {
            payWithPayPal();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnConfirm) {
            startPay();
        } else if (v == mTvServiceCall) {
            PayRouter.getInstance().openCustomerService(activity);
        }
    }

    private void onPayCancelled() {
    }

    /**
     * 创建并且显示 失败窗口
     *
     * @param desc 描述文本
     */
    private void showPayFailDialog(String desc) {
        // A single dialog is built lazily and reused, and it is not shown again while already
        // visible.
        if (mFailDialog == null || !mFailDialog.isShowing()) {
            if (mFailDialog == null) {
                mFailDialog = new PayConfirmDialog(getActivity());
                mFailDialog.setContent(R.string.pay_fail_tip);
                mFailDialog.setSureListener(this::onFailConfirm);
                mFailDialog.setCancelListener(this::onFailCancel);
            }
            // Showing is skipped for a missing or finishing activity, where a dialog window could
            // not attach.
            if (activity != null && !activity.isFinishing()) {
                mFailDialog.show();
            }
        }
    }

    private void onFailCancel(View view) {
        //处理 取消事件
        mFailDialog.dismiss();
    }

    private void onFailConfirm(View source) {
        //获取在线支持
        mFailDialog.dismiss();
        PayRouter.getInstance().openCustomerService(activity);
    }

    private void finishWithSuccess() {
        setPayResult(2);
    }


    private void showLoadingDialog() {
        if (activity != null && !activity.isFinishing()) {
            // A new loading dialog is created on each call and replaces the previous reference.
            mLoadingDialog = new PayLoadingDialog(activity);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        // Dismissal is skipped when the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_fragment_gm_pay, container, false);
    }


    private boolean parseArguments() {
        if (getArguments() != null) {
            mPayParams = (PayParams) getArguments().getSerializable("com_velviria_pay_intent_params");
        }
        this.activity = getActivity();
        // Without params the activity is finished, and false stops onViewCreated before any view
        // or network setup.
        if (mPayParams == null) {
            if (this.activity != null)
                this.activity.finish();
            return false;
        }
        //缓存项目ID
        buildProId();
        return true;
    }

    /**
     * 构造项目信息(proid1-proid2)
     */
    private void buildProId() {
        //mPayParams.getProductString 返回的是一个对象的列表
        if (mPayParams != null) {
            // The TypeToken preserves the generic List element type so that Gson can build
            // Products objects.
            Type type = new com.google.gson.reflect.TypeToken<List<PayParams.Products>>() {
            }.getType();
            List<PayParams.Products> productList = GsonUtils.fromJsonType(mPayParams.getProductString(), type);
            if (productList != null) {
                StringBuilder idString = new StringBuilder();
                // Ids are joined with "-": ids a, b, c give "a-b-c", and an empty list gives "".
                // When parsing returns null, productIds keeps its previous value.
                for (int i = 0; i < productList.size(); i++) {
                    PayParams.Products model = productList.get(i);
                    if (i != 0)
                        idString.append("-");
                    idString.append(model.getId());
                }
                productIds = idString.toString();
            }
        }
    }

    private void showPayError(String error) {
        dismissLoading();
        PayRouter.trace();
    }

    private void initView() {
        mTvProductName = (TextView) findViewById(R.id.GmPay_tvProductName);
        mTvPriceFlag = (TextView) findViewById(R.id.GmPay_tvPriceFlag);
        mTvPriceValue = (TextView) findViewById(R.id.GmPay_tvPriceValue);
        mBtnConfirm = findViewById(R.id.GmPay_btnConfirm);
        mTvServiceCall = (TextView) findViewById(R.id.GmPay_tvGoKeFu);
        mLoadWaitView = (LoadStateView) findViewById(R.id.pay_list_wait);
        mListWaitView = (LoadStateView) findViewById(R.id.pay_list_wait2);
        mListView = (ListView) findViewById(R.id.Gm_pay_list_view);
        mListWaitView.initStyle();
        mBtnConfirm.setOnClickListener(this);
        mTvServiceCall.setOnClickListener(this);
        //显示客服提示
        String callString = mTvServiceCall.getText().toString();
        SpannableString spannableString = new SpannableString(callString);
        //末尾三个字高亮
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pay_gm_pay_confirm_color));
        // Highlights the last three characters: a 10-character text is colored from index 7 to 10.
        // The text must be at least three characters long, or the start index is negative.
        spannableString.setSpan(colorSpan, callString.length() - 3, callString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvServiceCall.setText(spannableString);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are parsed first because initView and loadPayList rely on mPayParams and
        // activity.
        if (!parseArguments()) {
            return;
        }
        initView();
        loadPayList();
        // As a lifecycle observer, the helper follows this fragment's lifecycle.
        paypalHelper = new PayPalPayHelper(activity, 2000L, 15);
        // 将 helper 加入 lifecycle
        getLifecycle().addObserver(paypalHelper);
        PayRouter.trace();
    }

    /**
     * 获取支付渠道列表.
     */
    private void loadPayList() {
        // Both wait views are put into state 1 before the channel request starts.
        showPriceState(1);
        showListState(1);
        String appId = mPayParams.getAppId();
        PayHttpApi.getPayChannelList(activity, GmPayFragment.class.getSimpleName(), appId, this::onListRequest);
    }

    private void onListRequest(ResultModel model) {
        // Callbacks that arrive after the activity started finishing are ignored.
        if (AppIntentUtils.isFinishing(activity)) return;
        // An empty or missing list sets the list state to 2 and then falls through to
        // showPayError, as does a list whose first channel has no id.
        if (model == null || model.getList() == null || model.getList().isEmpty()) {
            showListState(2);
        } else if (setupChannelList(model.getList())) {
            //请求order
            requestOrder();
            return;
        }
        showPayError(activity.getString(R.string.pay_gm_pay_channel_fail));
    }

    /**
     * 设置支付渠道列表
     * paypal 和 chinatrust 按在线参数开关过滤
     */
    private boolean setupChannelList(List<PayChannelModel> list) {
        // Each switch is an online JSON parameter; a missing value defaults to "" and counts as
        // open in isOpen.
        String jsonPaypal = OnlineParams.getInstance().getParam("mmc_pay_paypal_setting", "");
        String jsonChinaTrust = OnlineParams.getInstance().getParam("mmc_pay_chinatrust_setting", "");
        boolean isOpenPaypal = isOpen(jsonPaypal);
        boolean isOpenChinaTrust = isOpen(jsonChinaTrust);
        ListIterator<PayChannelModel> listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            PayChannelModel payChannelModel = listIterator.next();
            // Both checks run on the same element, but one mark can match at most one of the two
            // literals, so remove is called at most once per element.
            if ("paypal_app".equals(payChannelModel.getMark()) && !isOpenPaypal) {
                listIterator.remove();
            }
            if ("chinatrust".equals(payChannelModel.getMark()) && !isOpenChinaTrust) {
                listIterator.remove();
            }
        }
        // The filtered list becomes the adapter data, and its positions are used by
        // onPayMethodSelect.
        mListData = list;
        mAdapter = new PayChannelAdapter(getActivity(), mListData);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_list_item_header, mListView, false);
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        mAdapter.setOnChannelSelectListener(this::onPayMethodSelect);
        //获取支付方式
        payMethod = mListData.get(mCurrentCheckedPosition).getMark();
        payChannelId = mListData.get(mCurrentCheckedPosition).getId();
        // Only a non-empty channel id lets onListRequest continue to requestOrder.
        if (!TextUtils.isEmpty(payChannelId)) {
            updatePriceInfo();
            return true;
        }
        return false;
    }

    /**
     * Returns true for an empty string. For valid JSON it returns the value of "isOpen", which is
     * false when the key is absent, so {"isOpen":true} gives true. Malformed JSON gives false.
     */
    private boolean isOpen(String json) {
        boolean result = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optBoolean("isOpen")) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            result = true;
        }
        return result;
    }

    private void showPriceInfo(String name, String flag, String price) {
        // State 4 is used only when the name, currency and price are all non-empty; otherwise
        // state 2.
        int state = 2;
        if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(flag) || TextUtils.isEmpty(price))) {
            //正常显示 否则显示提示
            mTvProductName.setText(name);
            mTvPriceFlag.setText(flag);
            mTvPriceValue.setText(price);
            state = 4;
        }
        showPriceState(state);
    }


    private void showPriceState(int state) {
        // Both state helpers toggle against mListView, and their retry actions rerun the step that
        // failed: requestOrder for the price, loadPayList for the list.
        LoadStateView.showState(mListView, mLoadWaitView, state, this::onPriceRetry);
    }

    private void showListState(int state) {
        LoadStateView.showState(mListView, mListWaitView, state, this::onChannelListRetry);
    }


    /**
     * 请求订阅id
     */
    private void onPayPointLoaded(PayPointModel model) {
        // A null model or null iap list leaves iapId unchanged; otherwise the first entry of type
        // "google" supplies it.
        if (model != null && model.getIapList() != null) {
            List<PayPointModel.IapBean> list = model.getIapList();
            PayPointModel.IapPayBean payBean = model.getIapPayBean();
            productName = model.getName();
            if (payBean != null) {
                totalFee = payBean.getAmount();
                currency = payBean.getCurrency();
            }
            for (PayPointModel.IapBean bean : list) {
                if ("google".equals(bean.getType())) {
                    iapId = bean.getIap();
                    break;
                }
            }
        }
        // Without a Google product id no price can be queried, so the price area goes to state 2
        // and an error is reported.
        if (!TextUtils.isEmpty(iapId)) {
            queryGoogleSku();
        } else {
            showPriceState(2);
            showPayError(activity.getString(R.string.pay_gm_pay_pay_point_fail));
        }

    }

    /**
     * Only a non-null order is required; the order id and sku are taken from PayParams, and
     * mPayOrderModel is left unset here.
     */
    private void onGoogleOrderCreated(PayOrderModel model) {
        if (AppIntentUtils.isFinishing(activity)) return;
        if (model != null) {
            //使用传入的订单和sku
            payOrderId = mPayParams.getOrderId();
            iapId = mPayParams.getSku();
            queryGoogleSku();
        } else {
            showPriceState(2);
            showPayError(activity.getString(R.string.pay_gm_get_order_fail));
        }
    }

    /**
     * Stores the order and its id, then sends google_iap to verifyGooglePurchase and every other
     * method to its pay URL.
     */
    private void onOrderCreated(PayOrderModel model) {
        if (AppIntentUtils.isFinishing(activity)) return;
        if (model != null) {
            mPayOrderModel = model;
            payOrderId = model.getOrderId();
            // An order without an id is handled like a failed request.
            if (!TextUtils.isEmpty(payOrderId)) {
                if (payMethod.equals("google_iap")) {
                    verifyGooglePurchase();
                } else {
                    payUrl = model.getPayUrlByPayMethod(payMethod);
                    openPayUrl();
                }
                PayRouter.trace();
                return;
            }
        }
        showPayError(activity.getString(R.string.pay_gm_request_order_fail));
    }

    /**
     * 启动google充值
     */
    private void verifyGooglePurchase() {
        // Registers a "google" payment for the order on the server; the returned payment_id is
        // passed into the billing flow together with the channel and order ids.
        PayHttpApi.createPayment(activity, "google", payChannelId, payOrderId, new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> result) {
                try {
                    dismissLoading();
                    // A response that is not JSON or lacks payment_id throws, and the catch
                    // reports a charge failure.
                    String paymentId = new JSONObject(result.getData()).getString("payment_id");
                    if (!TextUtils.isEmpty(iapId) && !TextUtils.isEmpty(paymentId)) {
                        // Subscription launches also pass the old sku and token from PayParams.
                        if (mPayParams.isGoogleSub()) {
                            BillingManager.getInstance().launchSubscription(activity, payOrderId, iapId, mPayParams.getOldSubSku(), mPayParams.getOldToken(), payChannelId, paymentId, mPayParams.isSkipVerify(), GmPayFragment.this);
                        } else {
                            BillingManager.getInstance().launchPurchase(activity, payOrderId, iapId, payChannelId, paymentId, mPayParams.isSkipVerify(), GmPayFragment.this);
                        }
                    } else {
                        showPayError("sku或paymentid为空");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showPayError(activity.getString(R.string.pay_gm_charge_fail));
                }

            }

            @Override
            public void onError(CallResult<String> result) {
                dismissLoading();
                showPayError(ErrorParser.parse(result).getMessage());
            }
        });
    }

    @Override
    public void onSuccess(String tradeNo, Purchase purchase, GmProductDetails gmProductDetails) {
        mPurchase = purchase;
        finishWithSuccess();
        PayRouter.trace();
    }

    @Override
    public void onError(String tip) {
        // Errors from BillingManager open the shared fail dialog, whose sure button opens customer
        // service.
        showPayFailDialog(tip);
        PayRouter.trace();
    }

    @Override
    public void onCancel() {
        onPayCancelled();
        PayRouter.trace();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            int status = data.getIntExtra("pay_status", -1);
            if (status != -1) {
                if (status == 2) {
                    finishWithSuccess();
                } else {
                    onError("h5支付失败");
                }
            }
        }
        mLaunchPayChange = false;
    }

}

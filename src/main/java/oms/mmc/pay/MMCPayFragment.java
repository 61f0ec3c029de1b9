/*
 * Runs a payment screen inside a fragment. It takes a PayIntentParams out of its arguments,
 * fetches product details from a server, shows them in one of two price layouts, lists the payment
 * methods and hands the chosen one to MMCPayController. onCreate checks the arguments and sets up
 * each enabled payment method whose SDK class can be loaded. onViewCreated binds the views, loads
 * the data and wires the listeners, in that order. The shared mPayStatus field gates the confirm
 * button and the wxPay re-check on resume, and the controller reports back through onPaySuccessed,
 * onPayFailture and onPayCancel. onRestart, onBackPressed and onRestoreInstanceState are plain
 * public methods, so they run only when the host calls them.
 */
package oms.mmc.pay;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velviria.base.http.HttpRequest;

import app.error.HttpError;
import app.network.EmptyResponseListener;
import app.network.VolleyRequestSender;
import app.provider.OnlineParams;
import app.tracking.TrackingListener;

import java.util.List;

import oms.mmc.R;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.pay.alipay.AliPay;
import oms.mmc.pay.dialog.PayDialogManager;
import oms.mmc.pay.model.ProductInfo;
import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.pay.unionpay.Unionpay;
import oms.mmc.pay.util.MMCPayUtil;
import oms.mmc.pay.wxpay.WXPay;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.util.FormatUtils;
import oms.mmc.util.PreferenceUtil;
import oms.mmc.util.StatusUtils;
import oms.mmc.util.TimeUtils;
import oms.mmc.widget.NetworkTipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class MMCPayFragment extends BaseFragment implements MMCPayController.OnOrderResult, TrackingListener {
   public static final String TAG = MMCPayFragment.class.getSimpleName();
   /**
    * Class names probed with Class.forName in initPayMethod; a payment object is created only when
    * its class loads.
    */
   public static final String WX_PAY_CLASS = "com.tencent.mm.opensdk.openapi.IWXAPI";
   public static final String ALI_PAY_CLASS = "com.alipay.sdk.app.PayTask";
   public static final String UNION_PAY_CLASS = "com.unionpay.UPPayAssistEx";

   /**
    * Request code for the READ_PHONE_STATE permission, and also the request code used to open
    * MMCPrizeActivity; onActivityResult tells the two apart by resultCode, not by request code.
    */
   public static int REQ_READ_PHONE_STATUS_CODE = 10000;
   /**
    * A result code, not a request code: onActivityResult treats data carrying it as a chosen
    * prize.
    */
   public static final int RES_CHOOSE_PRIZE_CODE = 10001;
   /**
    * Order parameters shared by the whole flow: setuponLineParams, onActivityResult and
    * InterOrderCallBack write into it, and setPayResult and onSaveInstanceState send it on.
    */
   protected PayIntentParams mIntentParams;

   /**
    * Each stays null when its method is disabled or its SDK class is missing; startPay skips the
    * aliPay, wxPay and unionPay branches while the matching field is null.
    */
   protected AliPay mAliPay;
   protected WXPay mWXPay;
   protected Unionpay mUnionpay;

   protected MMCPayController mPayController;

   /**
    * Payment method entries shown in the list, built in initData; mSelectPosition indexes into it.
    */
   protected List<MMCPayOnLineParams> mParamses;

   protected PayListAdapter mPayListAdapter;

   /* 是否为繁体 */
   protected boolean isFanti = false;

   protected TextView mDebugTv;
   protected TextView mProductNameTv; // 支付品名

   protected TextView mProductNumTv; // 支付品流水号

   protected TextView mProductMoneyTv; // 支付品金额

   // 优惠券价格显示
   protected View mProductPrizeView;
   protected TextView mProductPrizeTv; // 支付优惠券
   protected TextView mProductFinalMoneyTv; // 最终支付金额
   protected TextView mProductOriginMoneyTv; // 原价
   protected TextView mProductSaleMoneyTv;// 限时特价
   protected TextView mProductLimitTimeTv; // 计时
   protected TextView mProductLimitTimeTipTv; // 限时特惠文字

   protected ListView mPayListView; // 支付列表
   protected Button mBtnConfirmPay;// 确认支付按钮

   protected View mViewPayProductDetailLayout; // 支付界面布局

   protected View mViewPaySuccessLayout; // 支付成功界面布局

   protected TextView mProductSuccessTv; // 支付商品名

   protected TextView mPrizeBtnTv;

   protected View mViewPayLoadLayout; // 支付中界面布局

   private View mViewPayPriceLayout;

   private View mViewPayPriceLayout2;

   /**
    * Kept in sync by the adapter listener and read by startPay and restart; starting at 0 makes
    * the first entry the default choice.
    */
   protected int mSelectPosition = 0;

   protected PayDialogManager mDialogManager;

   // 1001 成功, 1002 失败, 1003 取消, 1004 加载中
   protected int mPayStatus = 1003;

   /**
    * Prize name returned by the prize screen; shown on mPrizeBtnTv only in the layout without an
    * original price, and only when a discount applies.
    */
   private String mPrizename;

   /**
    * setProductInfoReal runs again after every retry and prize choice, so this flag keeps the
    * count-down from being created more than once.
    */
   private boolean hasCountTime = false;

   /**
    * Set by onRestart and cleared in restart(), so the order check runs once per return to the
    * screen.
    */
   protected boolean isRestart = false;

   /**
    * Held so onDestroy can cancel it and stop ticks writing to the views.
    */
   private CountDownTimer mCountTimer;

   /**
    * Waiting dialog shown only by gmPay; the three result callbacks pass it to
    * dismissWaitingDialog.
    */
   protected ProgressDialog mGmProgress;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Each missing piece below closes the host activity and returns early. In that case
      // mPayController and mDialogManager stay null, and onDestroy checks the controller for null.
      super.onCreate(savedInstanceState);
      Bundle argument = getArguments();
      if (argument == null) {
         finish();
         return;
      }

      // The argument holds a whole Intent under this key, and that Intent holds the
      // PayIntentParams under the same key, matching how newInstance wraps it.
      Intent paramIntent = argument.getParcelable("com_velviria_pay_intent_params");
      if (paramIntent == null) {
         finish();
         return;
      }

      PayIntentParams itParams = paramIntent.getParcelableExtra("com_velviria_pay_intent_params");
      mIntentParams = itParams;
      if (itParams == null) {
         finish();
         return;
      }

      // A product id is required; without it there is nothing to price or pay for.
      if (TextUtils.isEmpty(itParams.productid)) {
         finish();
         return;
      }

      StatusUtils.init(getActivity());
      isFanti = AppIntentUtils.getFantiState(getActivity()) != 0;

      // The controller must exist before initPayMethod, which asks it for the payment objects.
      mPayController = new MMCPayController(getActivity(), this);
      mDialogManager = new PayDialogManager(getActivity());

      // 初始化支付
      initPayMethod();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with no parent; the views are looked up later in onViewCreated.
      View rootView = inflater.inflate(R.layout.com_velviria_pay_activity_main, null);
      return rootView;
   }

   /**
    * Has no Fragment lifecycle counterpart; once something calls it, the next onResume runs
    * restart().
    */
   public void onRestart() {
      isRestart = true;
   }

   /**
    * 检测系统返回参数
    * 
    * @param requestCode
    * @param grantResults
    */
   @TargetApi(Build.VERSION_CODES.M)
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Permission results go through doNext, which only reacts to the phone-state request made in
      // startPay.
      doNext(requestCode, grantResults);
   }

   /**
    * Reads only the first grant result because startPay asks for a single permission. A grant
    * continues into unionPay; a denial shows the permission dialog, and the status stays
    * unchanged.
    */
   private void doNext(int requestCode, int[] grantResults) {
      if (requestCode == REQ_READ_PHONE_STATUS_CODE) {
         int i = grantResults[0];
         if (i == PackageManager.PERMISSION_GRANTED) {
            unionPay();
         } else {
            mDialogManager.reqPermissionDialog();
         }
      }
   }

   /**
    * Binds all views. The detail layout starts visible while both price layouts stay hidden until
    * setProductInfoReal picks one of them. The prize button is shown only when prizes are enabled
    * and userid, channel and productid are all non-null.
    */
   private void initView(View rootView) {
      mPayListView = (ListView) rootView.findViewById(R.id.com_velviria_pay_choice_listview);
      mViewPayProductDetailLayout = (LinearLayout) rootView.findViewById(R.id.com_velviria_pay_pro_detail);
      mViewPayLoadLayout = (LinearLayout) rootView.findViewById(R.id.com_velviria_pay_load_layout);
      mViewPaySuccessLayout = (LinearLayout) rootView.findViewById(R.id.com_velviria_pay_suc_layout);
      mProductSuccessTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_suc_pro_name);
      mBtnConfirmPay = (Button) rootView.findViewById(R.id.com_velviria_pay_button);
      mDebugTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_duct_debug_info);
      mDebugTv.setVisibility(View.GONE);
      mProductNameTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_duct_name);
      mViewPayPriceLayout = (LinearLayout) rootView.findViewById(R.id.com_velviria_pay_duct_money_layout);
      mProductNumTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_duct_number);
      mProductMoneyTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_duct_money);
      mPrizeBtnTv = (TextView) rootView.findViewById(R.id.com_velviria_prize_button);

      mViewPayPriceLayout2 = (RelativeLayout) rootView.findViewById(R.id.com_velviria_pay_duct_money_layout2);
      mProductLimitTimeTipTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_time_tip);
      mProductLimitTimeTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_count_time);
      mProductOriginMoneyTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_original_price);
      mProductSaleMoneyTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_time_limit_price);
      mProductPrizeView = rootView.findViewById(R.id.com_velviria_pay_prize_layout);
      mProductPrizeTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_coupon_price);
      mProductFinalMoneyTv = (TextView) rootView.findViewById(R.id.com_velviria_pay_tv_final_price);
      if (mIntentParams.enablePrize && mIntentParams.userid != null && mIntentParams.channel != null && mIntentParams.productid != null) {
         mPrizeBtnTv.setVisibility(View.VISIBLE);
      }
      mViewPayProductDetailLayout.setVisibility(View.VISIBLE);
      mViewPayPriceLayout.setVisibility(View.GONE);
      mViewPayPriceLayout2.setVisibility(View.GONE);
      mViewPaySuccessLayout.setVisibility(View.GONE);
      mViewPayLoadLayout.setVisibility(View.GONE);
   }

   /**
    * Wraps the whole Intent under a single key. With a null intent no arguments are set, so
    * onCreate closes the activity.
    */
   public static MMCPayFragment newInstance(Intent intent) {
      MMCPayFragment mmcPayFragment = new MMCPayFragment();
      Bundle bundle = new Bundle();
      if (intent != null) {
         bundle.putParcelable("com_velviria_pay_intent_params", intent);
         mmcPayFragment.setArguments(bundle);
      }

      return mmcPayFragment;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Order matters: setProductInfo in initData writes to the views bound here, and initEvent
      // builds its adapter from the list that initData fills.
      initView(view);
      initData();
      initEvent();
   }

   public void reloadUrl() {

   }

   /**
    * The retry dialog calls setProductInfo again, which shows a new waiting dialog and repeats the
    * request.
    */
   private void reGetProInFo() {
      mDialogManager.showRetryAddOrderDialog(new PayDialogManager.OnClickListener() {

         @Override
         public void onClick() {
            setProductInfo();
         }
      });
   }

   /**
    * setProductInfo starts the asynchronous product request; the payment list is built while that
    * request is pending.
    */
   protected void initData() {
      // 初始化商品信息
      setProductInfo();

      // 初始化支付方式
      mParamses = MMCPayOnLineParams.getDefaultParams(MMCPayFragment.this.getActivity(), mIntentParams.enabGmPay);
      // The default list depends on enabGmPay and is then passed to getFinalParams together with
      // the three payment objects, any of which may be null.
      mParamses = MMCPayOnLineParams.getFinalParams(mParamses, mAliPay, mWXPay, mUnionpay);
   }

   protected void initEvent() {
      // 初始化适配器和事件监听
      mPayListAdapter = new PayListAdapter(getActivity(), mParamses);
      mPayListAdapter.setListener(new PayListAdapter.OnSelectedChangedListener() {
         @Override
         public void onPosSelected(int pos) {
            mSelectPosition = pos;
         }
      });
      // The adapter also handles item clicks, which is how onPosSelected fires.
      mPayListView.setOnItemClickListener(mPayListAdapter);
      mPayListView.setAdapter(mPayListAdapter);

      // One listener serves both buttons and tells them apart by view identity.
      OnPayBtnClick onPayBtnClick = new OnPayBtnClick();

      mBtnConfirmPay.setOnClickListener(onPayBtnClick);
      mPrizeBtnTv.setOnClickListener(onPayBtnClick);
   }

   public class OnPayBtnClick implements  View.OnClickListener {
      @Override
      public void onClick(View v) {
         if (v == mBtnConfirmPay) {
            // Starts a payment only after a cancel or a failure, so taps while 1004 (loading) is
            // set are ignored. After 1001 the same button returns the result and closes.
            if (mPayStatus == 1003 || mPayStatus == 1002
                  || mPayStatus == 1003) {
               if (MMCPayUtil.hasNetWork(MMCPayFragment.this.getActivity()) == false) {
                  new NetworkTipDialog(MMCPayFragment.this.getActivity(), R.style.OMSMMCDialog).show();
                  return;
               }

               // With an empty serverid nothing happens; for online orders setuponLineParams fills
               // it from the product response.
               if (!TextUtils.isEmpty(MMCPayFragment.this.mIntentParams.serverid)) {
                  // 支付
                  MMCPayFragment.this.startPay();
               }

            } else if (mPayStatus == 1001) {
               setPayResult();
               MMCPayFragment.this.finish();
            }

         } else if (v == mPrizeBtnTv) {
            // Opens the prize picker with the current params; a chosen prize comes back with
            // RES_CHOOSE_PRIZE_CODE.
            Intent intent = new Intent(getActivity(), MMCPrizeActivity.class);
            intent.putExtra("com_velviria_pay_intent_params", mIntentParams);
            startActivityForResult(intent, REQ_READ_PHONE_STATUS_CODE);
         }
      }
   }

   /**
    * All four launchers set status 1004 first, record the flow in the static
    * MMCPayController.mFlow and then call goPay. Only this one also shows a waiting dialog, kept
    * in mGmProgress.
    */
   protected void gmPay() {
      mPayStatus = 1004;
      UmengKey.chooseGoogle(getActivity());
      mGmProgress = mDialogManager.showWaitingDialog(R.string.com_velviria_pay_order_paying);
      MMCPayController.mFlow = MMCPayController.MMCPayFlow.GMPAY;
      mPayController.goPay(getActivity(), mIntentParams);
   }

   protected void aliPay() {
      mPayStatus = 1004;
      UmengKey.chooseAliPay(getActivity());
      MMCPayController.mFlow = MMCPayController.MMCPayFlow.ALIPAY;
      // 支付宝支付
      mPayController.goPay(getActivity(), mIntentParams);
   }

   protected void wxPay() {
      // 设置加载中状态码，以防止快速点击
      mPayStatus = 1004;
      UmengKey.chooseWechat(getActivity());
      MMCPayController.mFlow = MMCPayController.MMCPayFlow.WECHAT;
      mPayController.goPay(getActivity(), mIntentParams);
   }

   protected void unionPay() {
      // 设置加载中状态码，以防止快速点击
      mPayStatus = 1004;
      UmengKey.chooseUnion(getActivity());
      MMCPayController.mFlow = MMCPayController.MMCPayFlow.UNIONPAY;
      mPayController.goPay(getActivity(), mIntentParams);
   }

   /**
    * 从后台获取商品信息
    */
   protected void setProductInfo() {
      // 调试接口显示
      boolean debugMode = DebugFlags.debug;
      boolean isbeta = MMCKeyUtil.isTestUrl();

      if (debugMode || isbeta) {
         mDebugTv.setVisibility(View.VISIBLE);
         StringBuilder str = new StringBuilder("当前支付接口:");
         str.append(isbeta ? "测试接口" : "正式接口");
         StringBuilder str_debug = new StringBuilder("当前应用Log状态L.debug:");
         str_debug.append(debugMode ? "true" : "false");
         mDebugTv.setText("此调试信息在正式环境会自动隐藏\n" + str.toString() + "\n" + str_debug.toString());
      }

      // Shows the product name from the intent at once, before the server reply replaces it.
      if (!TextUtils.isEmpty(mIntentParams.productContent)) {
         StringBuilder builder = new StringBuilder();
         builder.append(getString(R.string.com_velviria_pay_act_product_name)).append(mIntentParams.productContent);
         String nameText = builder.toString();
         mProductNameTv.setText(nameText);
      }
      // Kept final so each callback dismisses exactly the dialog this request opened.
      final ProgressDialog progressDialog = mDialogManager.showWaitingDialog(R.string.com_velviria_pay_order_info_request);

      String url = MMCKeyUtil.getGoodInfoUrl();
      // Online orders read their product info from a separate URL.
      if (PayIntentParams.isUrlOnline(mIntentParams)) {
         url = MMCKeyUtil.getOnlineGoodInfoUrl();
      }
      ProductInfo.getProductInfo(getActivity(), url, mIntentParams, new ProductInfo.InfoInterface() {

         @Override
         public void onSuccess(final ProductInfo.ResponseInfo mResponseInfo) {
            // 订单信息返回
            if (AppIntentUtils.isActivityGone(getActivity())) {
               return;
            }
            mDialogManager.dismissWaitingDialog(progressDialog);
            setProductInfoReal(mResponseInfo);
         }

         @Override
         public void onError(String msg) {
            // 返回出错
            if (AppIntentUtils.isActivityGone(getActivity())) {
               return;
            }
            // On error the waiting dialog closes, the retry dialog opens and a short toast
            // appears.
            mDialogManager.dismissWaitingDialog(progressDialog);
            reGetProInFo();
            Toast.makeText(getActivity(), R.string.com_velviria_pay_retry_message, Toast.LENGTH_SHORT).show();
         }

      });
   }

   /**
    * Online orders first copy the server values into mIntentParams, so a later read of
    * productContent sees the server name. An empty productOriginPrice selects layout 1; any other
    * value selects layout 2, which shows an original price, a sale price, a coupon and a
    * count-down.
    */
   private void setProductInfoReal(final ProductInfo.ResponseInfo mResponseInfo) {

      if (PayIntentParams.isUrlOnline(mIntentParams)) {
         // 如果是线上订单号，就在这里重设参数
         setuponLineParams(mResponseInfo);
      }

      int usePriceCHIType;
      if (TextUtils.isEmpty(mIntentParams.productOriginPrice)) {
         usePriceCHIType = 1;
      } else {
         usePriceCHIType = 2;
      }

      String nameKey = getString(R.string.com_velviria_pay_act_product_name);
      String numberKey = getString(R.string.com_velviria_pay_act_product_num);
      String moneyKey = getString(R.string.com_velviria_pay_act_product_money);

      if (usePriceCHIType == 2) { // 有原价时的样式
         mViewPayPriceLayout2.setVisibility(View.VISIBLE);
         String price1 = null;
         StringBuilder builder = new StringBuilder();
         builder.append(nameKey);
         // useCustomerProName takes the name from the intent; otherwise the server name is used.
         if (mIntentParams.useCustomerProName) {
            builder.append(mIntentParams.productContent);
         } else {
            builder.append(mResponseInfo.productContent);
         }

         price1 = builder.toString();
         mProductNameTv.setText(price1);

         if (TextUtils.isEmpty(mIntentParams.couponTitle)) { // 优惠券

            mProductPrizeView.setVisibility(View.GONE);
         } else {
            mProductPrizeView.setVisibility(View.VISIBLE);

            mProductPrizeTv.setText(mIntentParams.couponTitle);

         }

         // 原始价格
         String price2 = getString(R.string.com_velviria_pay_act_original_price, mIntentParams.productOriginPrice);
         mProductOriginMoneyTv.setText(price2);
         // setFlags replaces all paint flags with strike-through plus anti-alias.
         mProductOriginMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

         // A literal "0" hides the original price but keeps its space, since INVISIBLE still takes
         // part in layout.
         if ("0".equals(mIntentParams.productOriginPrice)) {
            mProductOriginMoneyTv.setVisibility(View.INVISIBLE);
         }
         // 特价
         String price3 = getString(R.string.com_velviria_pay_act_time_limit_price, mResponseInfo.priceOriginal);
         mProductSaleMoneyTv.setText(Html.fromHtml(price3));

         // 最终价格
         String price = null;

         // The discount is used only when the server sent one and a prize is chosen. For example,
         // with priceOriginal "30" and priceDiscount "25", the final price shows 25 when prizeid
         // is set and 30 when it is not.
         if (!TextUtils.isEmpty(mResponseInfo.priceDiscount) && !TextUtils.isEmpty(mIntentParams.prizeid)) {

            price = mResponseInfo.priceDiscount;

         } else {
            price = mResponseInfo.priceOriginal;
         }

         price = getString(R.string.com_velviria_pay_act_final_price, price);
         mProductFinalMoneyTv.setText(Html.fromHtml(price));

         OnlineParams onlineParams = OnlineParams.getInstance();
         // Boolean.parseBoolean is true only for "true" in any case, so any other online value
         // hides the timer text. The timer still runs.
         boolean showCountTime = Boolean.parseBoolean(onlineParams.getParam("show_mmc_pay_count_time", "true"));
         if (!showCountTime) {
            mProductLimitTimeTipTv.setVisibility(View.INVISIBLE);
            mProductLimitTimeTv.setVisibility(View.INVISIBLE);
         }

         // 倒计时

         if (!hasCountTime) {
            hasCountTime = true;
            // The minutes come from an online param with a default of 15, so the timer runs 15 *
            // 60 * 1000 = 900000 ms and ticks every 1000 ms.
            String timeString = onlineParams.getParam("mmc_pay_count_time", "15").trim();
            int time = Integer.parseInt(timeString);

            mCountTimer = new CountDownTimer(time * 60 * 1000, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  // Whole seconds remaining; for example, 899500 ms becomes 899 before
                  // FormatUtils.formatTime formats it.
                  String time = FormatUtils.formatTime((int) (millisUntilFinished / 1000));
                  mProductLimitTimeTv.setText(time);
               }

               @Override
               public void onFinish() {

                  // CountDownTimer may skip a final tick at zero, so the end state is written
                  // here.
                  mProductLimitTimeTv.setText("00:00");
               }
            }.start();
         }

      } else { // 无原价时的样式
         // Layout 1 also shows the product serial number from the response.
         mViewPayPriceLayout.setVisibility(View.VISIBLE);

         StringBuilder builder = new StringBuilder();
         builder.append(nameKey);
         if (mIntentParams.useCustomerProName) {
            builder.append(mIntentParams.productContent);
         } else {
            builder.append(mResponseInfo.productContent);
         }

         String nameText = builder.toString();
         mProductNameTv.setText(nameText);

         String numText = numberKey + mResponseInfo.productNum;
         mProductNumTv.setText(numText);

         // hiddenPrice removes the money line completely.
         if (mIntentParams.hiddenPrice) {
            mProductMoneyTv.setVisibility(View.GONE);
         } else {
            SpannableStringBuilder moneyBuilder = new SpannableStringBuilder(moneyKey);
            // With a discount and a chosen prize, the original price is struck through, followed
            // by four spaces and the discount in opaque orange at 25 dip.
            if (!TextUtils.isEmpty(mResponseInfo.priceDiscount) && !TextUtils.isEmpty(mIntentParams.prizeid)) {
               AppIntentUtils.appendSpans(moneyBuilder, mResponseInfo.priceOriginal, new StrikethroughSpan());
               moneyBuilder.append("    ");
               AppIntentUtils.appendSpans(moneyBuilder, mResponseInfo.priceDiscount, new ForegroundColorSpan(0xFFFF6900),
                     new AbsoluteSizeSpan(25, true));

               // The prize button is relabelled with the chosen prize name and turns orange.
               if (!TextUtils.isEmpty(mPrizename)) {

                  mPrizeBtnTv.setText("已选择：" + mPrizename);
                  mPrizeBtnTv.setTextColor(0xFFFF6900);
               }

            } else {

               // Without a discount, the original price gets the same orange 25 dip style.
               AppIntentUtils.appendSpans(moneyBuilder, mResponseInfo.priceOriginal, new ForegroundColorSpan(0xFFFF6900),
                     new AbsoluteSizeSpan(25, true));
            }

            mProductMoneyTv.setText(moneyBuilder);
         }

      }

   }

   /**
    * 
    * 重新设置线上订单相关参数
    * 
    * @param mResponseInfo
    */
   private void setuponLineParams(ProductInfo.ResponseInfo mResponseInfo) {

      // 重置创建订单需要的参数
      mIntentParams.serverid = mResponseInfo.serverid;
      // These fields are overwritten on every product response for online orders; serverid is
      // assigned first so the JSON below picks up the new value.
      mIntentParams.productName = mResponseInfo.productName;
      mIntentParams.productContent = mResponseInfo.productContent;
      // serviceContent is built only when absent, so a value the caller passed in is kept. The
      // JSON carries the product id, server id, online server id and online order id, and is
      // wrapped with type 1.
      if (mIntentParams.serviceContent == null) {
         JSONObject serviceJSON = new JSONObject();
         try {
            serviceJSON.put("product_id", mIntentParams.productid);
            serviceJSON.put("server_id", mIntentParams.serverid);
            serviceJSON.put("online_server_id", mIntentParams.onLineServerId);
            serviceJSON.put("online_order_id", mIntentParams.onLineOrderId);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         mIntentParams.serviceContent = new MMCPayController.ServiceContent(1, serviceJSON.toString());
      }

   }

   /**
    * 将数据返回
    */
   protected void setPayResult() {
      // The result code is mPayStatus itself (1001 to 1004), and the params travel back including
      // orderId and prizeid.
      Intent deviceIntent = new Intent();
      Bundle itBundle = new Bundle();
      itBundle.putParcelable("com_velviria_pay_intent_params", mIntentParams);
      deviceIntent.putExtras(itBundle);
      if (getActivity() != null) {
         getActivity().setResult(mPayStatus, deviceIntent);
      }
   }

   /**
    * 支付的时候不需要支付的初始化
    */
   protected void initPayMethod() {
      // Each enabled method is probed by class name. On ClassNotFoundException its field stays
      // null and a message is logged, so the screen still opens with the remaining methods.
      if (mIntentParams.enableAliPay) {
         try {
            Class.forName(ALI_PAY_CLASS);
            mAliPay = mPayController.getAliPay(getActivity());
         } catch (ClassNotFoundException e) {
            mAliPay = null;
            DebugFlags.log(TAG, "没有引入支付宝支付的SDK\n" + "compile 'com.alipay:msp:15.1.3:sdk'\n" + "compile 'com.taobao:utdid:1.0.0'");
         }
      }

      if (mIntentParams.enabWxPay) {
         try {
            Class.forName(WX_PAY_CLASS);
            mWXPay = mPayController.getWXPay(getActivity());
         } catch (ClassNotFoundException e) {
            mWXPay = null;
            DebugFlags.log(TAG, "没有引入微信支付的SDK\n" + "compile 'com.tencent:mmsdk:1.8'");
         }

      }

      if (mIntentParams.enabUnionPay) {
         try {
            Class.forName(UNION_PAY_CLASS);
            mUnionpay = mPayController.getUnionPay(getActivity());
         } catch (ClassNotFoundException e) {
            DebugFlags.log(TAG, "没有引入银联支付的SDK\n" + "compile 'com.union:biiiling:3.3.5'");
            mUnionpay = null;
         }
      }

      // The order-number callback is registered only when at least one payment object exists.
      if (mAliPay != null || mWXPay != null || mUnionpay != null) {
         mPayController.addOnOrderCallBack(new InterOrderCallBack());
      }
   }

   /**
    * Closes the host activity; the fragment may already be detached, hence the null check.
    */
   private void finish() {

      if (getActivity() != null) {
         getActivity().finish();
      }
   }

   /**
    * 当支付结束的时候需要进行的操作
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // A chosen prize stores its id and name, then setProductInfo fetches the product again so
      // the price can reflect the coupon. Every other result goes to the controller.
      if (resultCode == RES_CHOOSE_PRIZE_CODE) {

         mIntentParams.prizeid = data.getStringExtra("prize");
         mPrizename = data.getStringExtra("prize_name");
         setProductInfo();

      } else {
         mPayController.onActivityResult(requestCode, resultCode, data);
      }

   }

   /**
    * Stores the current status as the activity result before leaving, and always returns false.
    */
   public boolean onBackPressed() {
      setPayResult();
      return false;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Saves the params under the same key used for the arguments.
      outState.putParcelable("com_velviria_pay_intent_params", mIntentParams);
      super.onSaveInstanceState(outState);
   }

   public void onRestoreInstanceState(Bundle savedInstanceState) {
      // Replaces the params with the saved copy; it runs only when the host calls it.
      mIntentParams = savedInstanceState.getParcelable("com_velviria_pay_intent_params");
   }

   @Override
   public void onDestroy() {
      // Releases the controller and stops the timer, then cancels the pending Volley requests
      // tagged with this fragment, as checkWxPayStatus does.
      super.onDestroy();
      if (mPayController != null) {
         mPayController.onDestroy();
      }
      if (mCountTimer != null) {
         mCountTimer.cancel();
      }

      if (getActivity() != null) {
         VolleyRequestSender.getInstance(getActivity()).cancel(this);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Passes straight through to BaseFragment.
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void onResume() {
      super.onResume();
      // restart() runs only on a resume that onRestart flagged.
      if (isRestart) {
         restart();
      }
   }

   protected void restart() {
      isRestart = false;

      // Only when the selected entry is paymode "2" (the wxPay branch of startPay) and no result
      // callback has arrived yet (status 1004) does it ask the server about the order.
      if (mParamses != null && mParamses.size() > 0 && "2".equals(mParamses.get(mSelectPosition).paymodeId)) {
         if (mPayStatus == 1004) {
            checkWxPayStatus();
         }
      }

   }

   protected void checkWxPayStatus() {
      // Needs the order number that InterOrderCallBack stored; without it there is nothing to
      // check.
      if (TextUtils.isEmpty(mIntentParams.orderId)) {
         return;
      }
      final ProgressDialog progressDialog = mDialogManager.showWaitingDialog(R.string.com_velviria_pay_order_check);

      // The check URL depends on isWxPayV3.
      String url = MMCKeyUtil.getCheckOrderUrl(mIntentParams.isWxPayV3);
      new StringBuilder().append("[WXPay] [Check] 微信支付校验订单URL : ").append(url);

      // 校验订单
      HttpRequest request = new HttpRequest.Builder(url).setRetryPolicy(7000, 2, 1.0f).setMethod(1)
            .addParam("appkey", MMCKeyUtil.getAppKey())
            .addParam("ordersn", mIntentParams.orderId)
            .addParam("product_id", mIntentParams.productid)
            .addParam("service_id", mIntentParams.serverid)
            .build();

      new StringBuilder().append("订单号 : ").append(mIntentParams.orderId);
      // The request is tagged with this fragment so onDestroy can cancel it.
      VolleyRequestSender.getInstance(getActivity()).sendString(request, new EmptyResponseListener<String>() {

         // Filled by onError or onSuccess and read in onFinish, which runs after either one.
         private OrderAsync.BaseData mResultData;

         @Override
         public void onError(HttpError error) {
            mResultData = OrderAsync.getErrorData();
         }

         @Override
         public void onSuccess(String response) {
            mResultData = OrderAsync.getBaseData(response);
         }

         @Override
         public void onFinish() {
            mDialogManager.dismissWaitingDialog(progressDialog);
            // Only a successful check leads to onPaySuccessed; any other reply leaves the status
            // at 1004.
            if (mResultData.isSuccess()) {
               onPaySuccessed(mIntentParams.productid, mIntentParams.serverid, mIntentParams.serviceContent);
            }
         }
      }, this);
   }

   /**
    * Shows only the loading layout while a payment is in progress.
    */
   protected void initPayLoadView() {
      mViewPayProductDetailLayout.setVisibility(View.GONE);
      mViewPaySuccessLayout.setVisibility(View.GONE);
      mViewPayLoadLayout.setVisibility(View.VISIBLE);
   }

   /**
    * No success layout is shown: the result is returned and the activity closes.
    */
   protected void initSuccessView() {
      setPayResult();
      finish();
   }

   protected void initFailView() {
      /** 有线上订单号时，直接返回当前结果并关闭 */
      if (!TextUtils.isEmpty(mIntentParams.onLineOrderId)) {
         initSuccessView();
         return;
      }
      // Otherwise the detail layout comes back so the user can pick a method and pay again.
      mViewPayProductDetailLayout.setVisibility(View.VISIBLE);
      mViewPaySuccessLayout.setVisibility(View.GONE);
      mViewPayLoadLayout.setVisibility(View.GONE);
      mDialogManager.showFailureDialog();
   }

   @Override
   public void onPaySuccessed(String product_id, String server_id, MMCPayController.ServiceContent serviceContent) {
      // Set before setPayResult so the host receives 1001.
      mPayStatus = 1001;
      mDialogManager.dismissFailureDialog();
      mDialogManager.dismissWaitingDialog(mGmProgress);
      // The coupon is consumed only when a prize was chosen; the request is sent while the
      // activity closes.
      if (!TextUtils.isEmpty(mIntentParams.prizeid)) {
         usePrizeHttp();
      }

      initSuccessView();
   }

   private void usePrizeHttp() {
      // Sends the prize id, the user id, the device serial and type 0.
      HttpRequest request = new HttpRequest.Builder(MMCKeyUtil.getPrizeOverUrl()).setRetryPolicy(7000, 2, 1.0f).setMethod(1).addParam("prizeid", mIntentParams.prizeid)
            .addParam("userid", mIntentParams.userid).addParam("devicesn", TimeUtils.getDeviceSn(getActivity())).addParam("type", 0).build();

      VolleyRequestSender.getInstance(getActivity()).sendAsync(request, new EmptyResponseListener<String>() {
         @Override
         public void onError(HttpError error) {
            // The outcome is only built into a string here.
            new StringBuilder().append("消耗优惠券失败：").append(error.getErrorMessage());
         }

         @Override
         public void onSuccess(String s) {
            new StringBuilder().append("消耗优惠券成功：").append(s);
         }

         @Override
         public void onFinish() {
         }
      });
   }

   @Override
   public void onPayFailture(String product_id, String server_id, MMCPayController.ServiceContent content) {
      // 1002 lets the confirm button start a new attempt.
      mPayStatus = 1002;
      mDialogManager.dismissWaitingDialog(mGmProgress);
      initFailView();
   }

   @Override
   public void onPayCancel(String product_id, String server_id, MMCPayController.ServiceContent content) {
      // 1003 also re-enables the confirm button.
      mPayStatus = 1003;
      mDialogManager.dismissWaitingDialog(mGmProgress);
      initFailView();
   }

   /**
    * 跳转到响应的支付界面
    */
   protected void startPay() {
      // Dispatches on paymodeId: "2" goes to wxPay, "3" to unionPay, "4" to gmPay, and any other
      // value to aliPay. Each branch ends by switching to the loading layout.
      MMCPayOnLineParams params = mParamses.get(mSelectPosition);
      if (DebugFlags.debug) {
         Toast.makeText(getActivity(), params.paymodeName, Toast.LENGTH_SHORT).show();
      }
      if (params.paymodeId.equals("2")) {
         // 微信支付
         if (mWXPay != null) {
            wxPay();
         }

      } else if (params.paymodeId.equals("3")) {
         // 银联支付
         if (mUnionpay != null) {
            try {
               // On Android M and later, with useAndroidM set, a missing READ_PHONE_STATE
               // permission is requested and the method returns; doNext resumes unionPay once it
               // is granted. Exceptions from the check are swallowed, and payment then proceeds.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  boolean android_m = mIntentParams.useAndroidM;
                  if (android_m) {
                     int hasWritePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
                     if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.READ_PHONE_STATE }, REQ_READ_PHONE_STATUS_CODE);
                        return;

                     }
                  }
               }
            } catch (Exception e) {
            }
            unionPay();
         }

      } else if (params.paymodeId.equals("4")) {
         // This branch calls gmPay without checking any payment object.
         gmPay();
      } else {
         // 支付宝支付
         if (mAliPay != null) {
            aliPay();
         }
      }

      initPayLoadView();
   }

   /**
    * Stores each new order number in preferences under "last_order_id" and in the params, where
    * checkWxPayStatus and setPayResult read it; payType is not used.
    */
   public class InterOrderCallBack implements MMCPayController.OnOrderCallBack {

      @Override
      public void callback(String orderlNumber , int payType) {
         PreferenceUtil.put(MMCPayFragment.this.getActivity(), "last_order_id", orderlNumber);
         MMCPayFragment.this.mIntentParams.orderId = orderlNumber;
      }
   }

   @TargetApi(Build.VERSION_CODES.M)
   @Override
   public boolean shouldShowRequestPermissionRationale(String s) {
      // Passes straight through to the superclass.
      return super.shouldShowRequestPermissionRationale(s);
   }
}

/*
 * Runs Google Play Billing payments and store queries through one shared singleton instance. A
 * call to pay or subPay stores the order, product id, subscription flags and listener in fields,
 * builds a fresh BillingClient and connects. On connection it retries any saved unconsumed token,
 * looks up the product, caches it and launches the purchase screen. Results come back through the
 * client's purchase listener, which reports to the stored listener and then acknowledges
 * subscriptions or consumes one-time items. Query methods reuse an existing client, or park their
 * request in gmInitCallback until a new connection succeeds, and all query results are delivered
 * on the main thread.
 */
package oms.mmc.pay.gmpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonObject;
import com.talvavan.pay.R;
import com.talvavan.pay.http.PayHttpApi;

import app.provider.UmengHelper;

import gm.GmInitCallback;
import gm.ProductCache;
import gm.PurchasesCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderAsync;
import oms.mmc.pay.util.MMCPayUtil;
import oms.mmc.util.PreferenceUtil;

public class GMPayHelper {

    /**
     * Passed as the pay-method argument when the order content JSON is built in
     * getGmpayOrderContent.
     */
    public static final String GMPAY_FLAG = "5";
    private final String TAG = "gmPay";
    /**
     * Every field below is overwritten by each pay, subPay or query call, so a later call replaces
     * the order, product and listener that an earlier, unfinished payment will report to.
     */
    private String orderId;
    private String oldToken;
    private String oldSubSku;
    private String sku;
    private Purchase currentSusProduct;
    private boolean isGoogleSub;
    private Activity activity;
    private OnGmpayListener gmPayCallback;
    private BillingClient billingClient;
    /**
     * Preference key for the purchase token that is waiting to be consumed; it is non-empty only
     * between consumeAsync starting and a successful consume response.
     */
    private final String PURCHASETOKEN_KEY = "PURCHASETOKEN_KEY";


    private GMPayHelper() {
    }

    /**
     * Builds the order JSON string from the device's unique id, the channel, this payment flag and
     * the given order fields, with "1" and "CN" passed as fixed arguments.
     */
    public static String getGmpayOrderContent(Activity pActivity,
                                              String pProductId, String pServiceId, String pOrderId,
                                              MMCPayController.ServiceContent pServiceContent, String utmSource, String utmCampaign,
                                              int payCode) {

        final String uuid = MMCPayUtil.getUniqueId(pActivity);
        // 渠道
        final String channel = MMCPayUtil.getChannel(pActivity);
        // 订单内容Json
        final String content = OrderAsync.getOrderContentJsonObject("1", pServiceId,
                pOrderId, pServiceContent.getContentString(), channel, GMPAY_FLAG,
                pProductId, uuid, "CN", utmSource, utmCampaign, payCode).toString();
        return content;
    }

    /**
     * Returns the one instance, created when the SingletonInstance holder class is first loaded.
     */
    public static GMPayHelper getInstance() {
        return SingletonInstance.getInstance2();
    }

    /**
     * Both public pay entry points funnel here; because the fields are set before
     * initBillingClient, the purchase listener and connection callback read this call's values.
     */
    public void pay(Activity pActivity, String pOrderId, String pSku,
                    String pOldSubSku, String pOldToken, boolean pIsSubPay, OnGmpayListener pCallback) {
        activity = pActivity;
        orderId = pOrderId;
        sku = pSku;
        oldSubSku = pOldSubSku;
        oldToken = pOldToken;
        isGoogleSub = pIsSubPay;
        gmPayCallback = pCallback;
        //连接商店
        initBillingClient();
        // False selects the purchase path in startConnection rather than the deferred-query path.
        startConnection(false);
    }

    /**
     * google 支付
     *
     * @param pActivity 不能为 application 的 context
     * @param pOrderId  订单 id
     * @param pSku      google 商店后台商品 id
     */
    public void pay(Activity pActivity, String pOrderId, String pSku, OnGmpayListener pCallback) {
        // Null old subscription values make buy take the plain purchase branch.
        pay(pActivity, pOrderId, pSku, null, null, false, pCallback);
    }

    /**
     * google 订阅支付
     *
     * @param pActivity 不能为 application 的 context
     * @param pOrderId  订单 id
     * @param pSku      google 商店后台商品 id
     */
    public void subPay(Activity pActivity, String pOrderId, String pSku, String pOldSubSku,
                       String pOldToken, OnGmpayListener pCallback) {
        // Upgrade handling in buy is used only when both pOldSubSku and pOldToken are non-null.
        pay(pActivity, pOrderId, pSku, pOldSubSku, pOldToken, true, pCallback);
    }


    /**
     * 商品详情
     */
    private void querySkuDetailsAsync(List<String> pSkuList, @BillingClient.SkuType String pSkuType, SkuDetailsResponseListener pListener) {
        // Unlike the public queries, this uses the older SKU details request and needs
        // billingClient to be already built.
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(pSkuList).setType(pSkuType);
        billingClient.querySkuDetailsAsync(builder.build(), pListener);
    }

    /**
     * 查询谷歌商店拥有权
     *
     * @param pActivity 不能为 application context
     * @param pCallback 查询结果回调
     */
    public void queryPurchases(Activity pActivity, PurchasesCallback pCallback) {
        activity = pActivity;
        final QueryPurchasesParams queryParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.SkuType.SUBS)
                        .build();
        // With no client yet, the query cannot run directly; it is stored in gmInitCallback and
        // run by startConnection once setup reports OK.
        if (billingClient == null) {
            gmInitCallback = new GmInitCallback() {

                @Override
                public void onConnectFail() {
                }

                @Override
                public void onConnectSuccess() {
                    // Runs inside the connection callback, by which time initBillingClient has
                    // assigned billingClient.
                    billingClient.queryPurchasesAsync(queryParams,
                            (billingResult, list) -> handleQueryPurchaseCallback(pCallback, list));
                }
            };
            initBillingClient();
            startConnection(true);
        } else {
            // An existing client from any earlier pay or query is reused without checking that it
            // is still connected.
            billingClient.queryPurchasesAsync(queryParams,
                    (billingResult, list) -> handleQueryPurchaseCallback(pCallback, list));
        }
    }


    public void queryInAppSkuDetails(Activity pActivity, List<String> pSkuIdList, ProductDetailsResponseListener pListener) {
        querySkuDetailInfo(pActivity, pSkuIdList, BillingClient.SkuType.INAPP, pListener);
    }

    public void querySubSkuDetails(Activity pActivity, List<String> pSkuIdList, ProductDetailsResponseListener pListener) {
        querySkuDetailInfo(pActivity, pSkuIdList, BillingClient.SkuType.SUBS, pListener);
    }

    /**
     * 查询商品详情
     *
     * @param pActivity   不能为 application context
     * @param pSkuIdList  谷歌商店商品 id 数组
     * @param pSkuType    SUBS 或者 INAPP
     * @param pSkuListener 查询商品详情回调
     */
    public void querySkuDetailInfo(Activity pActivity, List<String> pSkuIdList,
                                   String pSkuType, ProductDetailsResponseListener pSkuListener) {
        activity = pActivity;
        final QueryProductDetailsParams.Builder params =
                QueryProductDetailsParams.newBuilder();
        // Each id becomes one product entry of the given type; an empty id list produces an empty
        // product list.
        final List<QueryProductDetailsParams.Product> skuList = new ArrayList<>(pSkuIdList.size());
        for (String id : pSkuIdList) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(pSkuType).build());
        }
        params.setProductList(skuList);
        // Same deferral as queryPurchases: the request waits in gmInitCallback until the new
        // connection succeeds.
        if (billingClient == null) {
            gmInitCallback = new GmInitCallback() {

                @Override
                public void onConnectFail() {
                }

                @Override
                public void onConnectSuccess() {
                    billingClient.queryProductDetailsAsync(params.build(), (result, list) ->
                            handleQuerySkuInfoCallback(pSkuListener, result, list));
                }
            };
            initBillingClient();
            startConnection(true);
        } else {
            billingClient.queryProductDetailsAsync(params.build(), (result, list) ->
                    handleQuerySkuInfoCallback(pSkuListener, result, list));
        }
    }

    /**
     * Holds at most one pending query, so a second query started before the connection finishes
     * replaces the first; startConnection clears it only after a successful setup.
     */
    private GmInitCallback gmInitCallback;

    /**
     * 来处理主线程回调
     */
    private void handleQueryPurchaseCallback(PurchasesCallback pCallback, List<Purchase> pList) {
        // Runs the callback inline when already on the main thread, otherwise posts it to the main
        // looper so callers can touch UI.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            pCallback.onResult(pList);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> pCallback.onResult(pList));
        }
    }

    private void initBillingClient() {
        // Uses the activity field as the context, so activity must be assigned before this runs.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener((result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                //如果支付成功
                for (Purchase purchase : purchases) {
                    // Pending or otherwise unpaid purchases are skipped, so neither a success
                    // callback nor acknowledge or consume happens for them.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        //未完成付款（如待处理）的订单不发放商品
                        continue;
                    }
                    // The purchase's raw JSON and signature are what the success callback receives
                    // for later verification.
                    String orderTag = purchase.getOriginalJson();
                    if (gmPayCallback != null) {
                        //支付成功回调，进行后续本地一些操作和其他一些逻辑处理
                        gmPayCallback.onGMPaySuccessed(orderId, 0, orderTag, purchase.getSignature());
                    }
                    // isGoogleSub comes from the latest pay call, so the purchase is acknowledged
                    // when it was a subscription and consumed when it was a one-time item.
                    if (isGoogleSub) {
                        //订阅商品需要确认购买
                        acknowledgeSub(purchase);
                    } else {
                        //之后消耗 如果想再次购买改商品（需要消耗代币购买的商品），需要手动调用消耗。
                        consumeAsync(purchase.getPurchaseToken());
                    }
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                //用户取消支付
                if (gmPayCallback != null) {
                    gmPayCallback.onPayCancel("");
                }
            } else {
                //其他支付失败错误
                if (gmPayCallback != null) {
                    // Any other response code, including OK with a null purchase list, is reported
                    // as a failure with the billing debug message appended.
                    gmPayCallback.onPayFailture("", activity.getString(R.string.pay_gm_pay_fail) + result.getDebugMessage());
                }
            }
        }).build();
    }

    /**
     * 谷歌商店连接状态
     */
    private void startConnection(boolean pIsQuery) {
        // The listener decides between the query path and the purchase path from pIsQuery, and on
        // failure notifies both the pending query and the payment listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult pResult) {
                if (pResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //商店连接成功
                    if (pIsQuery) {
                        // Query path: run the parked request, clear it and stop, so no purchase
                        // flow starts.
                        if (gmInitCallback != null) {
                            gmInitCallback.onConnectSuccess();
                        }
                        gmInitCallback = null;
                        return;
                    }
                    //获取上次未消耗的商品token
                    String purchaseToken = (String) PreferenceUtil.get(activity, PURCHASETOKEN_KEY, "");
                    if (!TextUtils.isEmpty(purchaseToken)) {
                        consumeAsync(purchaseToken);  //上次购买因为某种原因后续没有消耗，需要消耗一次。
                    }
                    List skuList = new ArrayList<>();
                    skuList.add(sku);
                    String productType = BillingClient.SkuType.INAPP;
                    if (isGoogleSub) {
                        productType = BillingClient.SkuType.SUBS;
                    }
                    // billingClient is already set here, so this goes straight to the product
                    // details request and its result arrives on the main thread.
                    querySkuDetailInfo(activity, skuList, productType, (result, list) -> {
                        // Only the first returned product is used; an empty list, such as for an
                        // unknown product id, ends in a failure callback.
                        if (list.size() > 0) {
                            ProductDetails skuDetails = list.get(0);
                            ProductCache.getInstance().save(skuDetails);
                            buy(activity, skuDetails);
                        } else {
                            if (gmPayCallback != null) {
                                gmPayCallback.onPayFailture("", activity.getString(R.string.pay_gm_check_detail_fail) + result.getDebugMessage());
                            }
                        }
                    });
                } else {
                    //不成功的回调
                    if (gmInitCallback != null) {
                        gmInitCallback.onConnectFail();
                    }
                    if (gmPayCallback != null) {
                        gmPayCallback.onPayFailture("", activity.getString(R.string.pay_gm_pay_connet_fail));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (gmPayCallback != null) {
                    gmPayCallback.onPayFailture("", activity.getString(R.string.pay_gm_pay_connet_fail));
                }
                if (gmInitCallback != null) {
                    gmInitCallback.onConnectFail();
                }
            }
        });
    }

    private void buy(Activity activity, ProductDetails skuDetails) {
        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
        // The environment value follows the sandbox switch of the HTTP API and is sent with
        // ordinary purchases.
        String env = PayHttpApi.isSandbox() ? "sandbox" : "production";
        JsonObject orderIdObject = new JsonObject();
        orderIdObject.addProperty("orderId", orderId);
        // This local shadows the field: it holds the field's order id wrapped as JSON, for example
        // {"orderId":"A1"}.
        String orderId = orderIdObject.toString();

        JsonObject EnvObject = new JsonObject();
        EnvObject.addProperty("environment", env);
        String Env = EnvObject.toString();
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetails);
        // Subscriptions need an offer token; the first offer of the product's subscription offer
        // details is always used.
        if (skuDetails.getProductType().equals(BillingClient.SkuType.SUBS)) {
            builder.setOfferToken(skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        flowBuilder.setProductDetailsParamsList(Collections.singletonList(builder.build()));
        // Upgrade branch: both the old product id and the old purchase token must be non-null.
        if (oldSubSku != null && oldToken != null) {
            final QueryPurchasesParams queryParams =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.SkuType.SUBS)
                            .build();
            billingClient.queryPurchasesAsync(queryParams,
                    (result, list) -> {
                        // Takes the first owned subscription; if the list is empty, the value kept
                        // from an earlier call stays in currentSusProduct.
                        if (!list.isEmpty()) {
                            currentSusProduct = list.get(0);
                        }
                        // Update params and account identifiers are set only when that purchase
                        // carries account identifiers; otherwise this callback launches nothing.
                        if (currentSusProduct != null && currentSusProduct.getAccountIdentifiers() != null) {
                            // Replaces the purchase behind oldToken at once, with proration of the
                            // remaining time.
                            flowBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldToken)
                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                    .build());
                            // The existing purchase's account and profile ids are copied to the
                            // new purchase so its order data carries over.
                            final String subId = currentSusProduct.getAccountIdentifiers().getObfuscatedAccountId();
                            final String offerToken = currentSusProduct.getAccountIdentifiers().getObfuscatedProfileId();
                            flowBuilder.setObfuscatedAccountId(subId);
                            flowBuilder.setObfuscatedProfileId(offerToken);
                            realLaunchBilling(activity, flowBuilder);
                        }
                    });
        } else {
            //订单透传信息 {"orderId":"xxx"}
            flowBuilder.setObfuscatedAccountId(orderId);
            // For an order id "A1" in production, the account id becomes {"orderId":"A1"} and the
            // profile id {"environment":"production"}.
            flowBuilder.setObfuscatedProfileId(Env);
        }

        // Runs right after the branch without waiting for the asynchronous subscription query
        // above, so in the upgrade branch it sees the builder before that callback changes it.
        realLaunchBilling(activity, flowBuilder);
    }


    private void acknowledgeSub(@NonNull Purchase purchase) {
        // Already acknowledged or not yet purchased subscriptions are left alone.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            // The response code is read and not acted on, so a failed
                            // acknowledgement is not retried here.
                            billingResult.getResponseCode();
                        }
                    });
        }
    }

    /**
     * token 消耗
     *
     * @param purchaseToken
     */
    private void consumeAsync(String purchaseToken) {
        // Storing the token before consuming means a crash or failed consume leaves it for
        // startConnection to retry on the next payment.
        PreferenceUtil.put(activity, PURCHASETOKEN_KEY, purchaseToken);
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, @NonNull String s) {
                // Only an OK result clears the stored token; any other code keeps it and sends an
                // analytics event with the code and debug message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //消耗成功，清除保存的 token
                    PreferenceUtil.put(activity, PURCHASETOKEN_KEY, "");
                } else {
                    UmengHelper.reportEventWithLabel(activity, "mmc_gm_pay_info", "消耗商品失败 Code:" + billingResult.getResponseCode() + " Message:" + billingResult.getDebugMessage());
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * The activity passed in hosts the Google Play purchase screen.
     */
    private void realLaunchBilling(Activity activity, BillingFlowParams.Builder flowBuilder) {
        billingClient.launchBillingFlow(activity, flowBuilder.build());
    }

    private static class SingletonInstance {
        private static final GMPayHelper INSTANCE = new GMPayHelper();

        static GMPayHelper getInstance2() {
            return INSTANCE;
        }
    }

    /**
     * ProductDetailsResponseListener 回调来处理主线程回调
     */
    private void handleQuerySkuInfoCallback(ProductDetailsResponseListener pCallback,
                                            BillingResult pResult, List<ProductDetails> pList) {
        // Same main-thread handoff as handleQueryPurchaseCallback, for product detail results.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            pCallback.onProductDetailsResponse(pResult, pList);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> pCallback.onProductDetailsResponse(pResult, pList));
        }
    }

}

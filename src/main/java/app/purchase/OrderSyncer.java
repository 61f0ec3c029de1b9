/*
 * Imports a user's purchases from the pay server into local orders and persons. The entry point is
 * queryPaidOrders. It asks for paid orders for the device id and maps each pay point id to a
 * stored product type through mapProductType. It then adds an OrderMap per product and any person
 * not yet stored, notifies user listeners, and chains into syncOrderData. syncOrderData fetches
 * recovered order data and skips all work when its MD5 equals the one saved under "last_data_md5"
 * in default SharedPreferences. Otherwise it imports the "bazipaipan" entries and saves the new
 * MD5. Only syncOrderData reports to the PersonCallback, so a failed or empty paid-orders request
 * reports nothing.
 */
package app.purchase;

import static id.AbstractPayHelper.productGroups;
import static id.AbstractPayHelper.productIds;
import static id.AbstractPayHelper.sourceId;
import static id.AbstractPayHelper.yunchengCodes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.talvavan.pay.http.GsonUtils;

import app.provider.UmengHelper;

import callback.Callback;

import payment.OrderParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import order.OrderManager;

import net.elrarix.CallResult;

import okhttp3.Response;

import oms.mmc.app.eightcharacters.entity.bean.YearParamsBean;
import oms.mmc.app.eightcharacters.pay.bean.ZwPayOrderModel;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.order.OrderMap;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderAsync;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.DeviceUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.util.TimeUtils;

import com.google.gson.reflect.TypeToken;

import listener.PersonCallback;

public class OrderSyncer {
    /**
     * Default SharedPreferences of the application context, used only to read and write the MD5 of
     * the last imported recovery data.
     */
    private SharedPreferences preferences;
    private Context context;
    /**
     * Listener told true or false when syncOrderData finishes; may be null, and every call checks
     * for that first.
     */
    private PersonCallback callback;

    /**
     * Keeps only the application context, which the async callbacks later use for preferences,
     * UserManager and OrderManager.
     */
    public OrderSyncer(Context context, PersonCallback onPersonListener) {
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.callback = onPersonListener;
    }

    /**
     * Runs only from queryPaidOrders, after the paid orders have been added, so the recovered data
     * is imported on top of them.
     */
    private void syncOrderData() {
        OrderAsync orderAsync = OrderAsync.getInstance(context);
        // The two leading arguments are passed as null; the recovered data comes back in
        // onCallBack, or null if none arrived.
        orderAsync.asyncOrderRecoverData(null, null,
                TimeUtils.getTimeId(context), sourceId,
                UmengHelper.getUmengChannel(context), new OrderAsync.OnDataCallBack<OrderAsync.OrderRecoverData>() {

                    @Override
                    public void onCallBack(OrderAsync.OrderRecoverData orderRecoverData) {
                        // Read before the null check so both the short-circuit and the final save
                        // compare against the same stored value.
                        String lastMD5 = preferences.getString("last_data_md5", null);
                        // No recovered data: the callback hears false and nothing is imported or
                        // saved.
                        if (orderRecoverData == null) {
                            if (DebugFlags.debug) {
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            return;
                        }
                        String jsonData = GsonUtils.getGson().toJson(orderRecoverData);
                        new StringBuilder().append("json ").append(jsonData);
                        // Same MD5 as last time means the data was already imported; report
                        // success without touching orders or persons. A null stored MD5, as on
                        // first run, never matches, so the import always runs then.
                        if (lastMD5 != null && lastMD5.equals(orderRecoverData.getDataMD5())) {
                            if (DebugFlags.debug) {
                            }
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            return;
                        }

                        List<OrderAsync.OrderContentData> importdatalist = orderRecoverData.getOrderContentDatas();
                        // Index existing persons by fingerprint so each imported person is added
                        // at most once; if two stored persons share a fingerprint, the later one
                        // wins.
                        List<PersonMap> pl = UserManager.getPersons(context);
                        Map<String, PersonMap> pm = new HashMap<String, PersonMap>();
                        for (PersonMap p : pl) {
                            pm.put(p.getFingerPrint2(), p);
                        }
                        // A null or empty list skips straight to notifying listeners and saving
                        // the MD5, so the same empty data is not fetched and processed again.
                        if (importdatalist != null && importdatalist.size() > 0) {
                            for (OrderAsync.OrderContentData ocd : importdatalist) {
                                String importtype = ocd.getImportType();
                                // Only entries of import type "bazipaipan" become orders; every
                                // other type is skipped without adding a person.
                                if (!importtype.equals("bazipaipan")) {
                                    if (DebugFlags.debug) {
                                        new StringBuilder().append("importtype:").append(ocd.getImportType());
                                    }
                                    continue;
                                }
                                String serverid = ocd.getServerid();

                                MMCPayController.ServiceContent content = ocd.getServiceContent();
                                // An entry whose content yields no person is dropped entirely,
                                // with no order and no person added.
                                PersonMap p = OrderParser.parsePerson(content);
                                if (p == null)
                                    continue;
                                // New-style orders store the raw server id as the item type; for
                                // yunchengCodes[0] or [1] the person's buyliuyue_time is copied
                                // onto the order as well.
                                if (p.getBoolean("order_new_flag", false)) {
                                    OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                    orderMap.putString("order_buy_item_type", serverid);
                                    orderMap.putBoolean("order_new_flag", true);
                                    if (serverid.equals(yunchengCodes[0]) || serverid.equals(yunchengCodes[1])) {
                                        orderMap.putString("buyliuyue_time", p.getString("buyliuyue_time"));
                                    }
                                    OrderManager.addOrder(context, orderMap);
                                } else {
                                    // Older orders pick the order key from the server id; each
                                    // branch below adds one OrderMap keyed by the person's
                                    // fingerprint.
                                    if (serverid.equals("bzpp_liuyueyuncheng")) {
                                        String buyTime = OrderParser.getLiuyueTime(content);
                                        OrderMap oms = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                        oms.putString("order_buy_item_liuyue", buyTime);
                                        OrderManager.addOrder(context, oms);
                                    } else if (serverid.equals("bzpp_threemonthsyuncheng")) {
                                        String buyTime = OrderParser.getThreeMonthsTime(content);
                                        OrderMap oms = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                        oms.putString("order_buy_item_threemonths_liuyue", buyTime);
                                        OrderManager.addOrder(context, oms);
                                    } else if (serverid.equals("bzpp_allmonthsyuncheng")) {      //拉取全年运程
                                        String buyTime = OrderParser.getAllMonthsTime(content);
                                        OrderMap oms = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                        oms.putString("order_buy_item_allmonths_liuyue", buyTime);
                                        OrderManager.addOrder(context, oms);
                                    } else if (serverid.equals(OrderParser.liunianServerIds[0]) || serverid.equals(OrderParser.liunianServerIds[1]) || serverid.equals(OrderParser.liunianServerIds[2])) {
                                        OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                        int[] btime = OrderParser.getLiunianTimes(content);
                                        if (btime != null) {
                                            orderMap.putIntArray("order_buy_item_liunian", btime);
                                        }
                                        OrderManager.addOrder(context, orderMap);
                                    } else if (serverid.equals(OrderParser.shishenAnddayunArgs[0]) || serverid.equals(OrderParser.shishenAnddayunArgs[2])) {
                                        OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                        int[] btime = OrderParser.getShishenAndDayunTimes(content);
                                        if (btime != null) {
                                            orderMap.putIntArray("order_buy_item_shishenanddayun", btime);
                                        }
                                        OrderManager.addOrder(context, orderMap);
                                    } else if (serverid.equals("bzpp_quanpan_liuniannext")) {
                                        // One order per SKU in quanpanItems, and only the last one
                                        // also carries the liunian times. For example, with three
                                        // SKUs, orders 0 and 1 hold just their SKU and order 2
                                        // holds its SKU plus the year array.
                                        long[] buyItems = OrderParser.quanpanItems;
                                        int[] btime = OrderParser.getLiunianTimes(content);
                                        for (int i = 0; i < buyItems.length; i++) {
                                            long sku = buyItems[i];
                                            OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                            orderMap.putString("order_buy_item_array_quanpan", String.valueOf(sku));
                                            if (i == buyItems.length - 1) {
                                                if (null != btime) {
                                                    orderMap.putIntArray("order_buy_item_liunian", btime);
                                                }
                                            }
                                            OrderManager.addOrder(context, orderMap);
                                            new StringBuilder()
                                                    .append("支付项:").append("bzpp_quanpan_liuniannext")
                                                    .append("\n")
                                                    .append("购买全盘的时间").append(btime)
                                                    .append("\n")
                                                    .append("FingerPrint2:").append(p.getFingerPrint2());
                                        }

                                    } else {
                                        // Fallback lookup: serverIds and serverItemIds are
                                        // parallel arrays, so the item id is taken from the index
                                        // of the first matching server id. With no match, no order
                                        // is added, but the person below is still stored.
                                        for (int i = 0; i < OrderParser.serverIds.length; i++) {
                                            String productId = OrderParser.serverIds[i];
                                            new StringBuilder().append("re servierid:").append(serverid);
                                            if (productId.equals(serverid)) {
                                                long buyItem = OrderParser.serverItemIds[i];
                                                OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                                int[] btime = OrderParser.getLiunianTimes(content);
                                                if (btime != null) {
                                                    orderMap.putIntArray("order_buy_item_liunian", btime);
                                                }
                                                orderMap.putString("order_buy_item", String.valueOf(buyItem));
                                                OrderManager.addOrder(context, orderMap);
                                                new StringBuilder().append("add servierid:").append(serverid);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Add the person only if the fingerprint is unknown, and record it
                                // in pm so later entries for the same person don't add it again.
                                PersonMap s = pm.get(p.getFingerPrint2());
                                if (s == null) {
                                    UserManager.addPerson(context, p);
                                    pm.put(p.getFingerPrint2(), p);
                                }
                            }
                        }

                        // Listeners are notified even when no entry was imported; the MD5 is saved
                        // only after every entry is processed, so the next call with identical
                        // data short-circuits at the MD5 check.
                        PersonUtils.notifyUserListeners();
                        preferences.edit().putString("last_data_md5", orderRecoverData.getDataMD5()).apply();
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
    }

    /**
     * Fetches paid orders for this device. Each product that mapProductType recognises becomes a
     * new-flag OrderMap plus, if its fingerprint is unknown, a person; recovery sync follows.
     */
    public void queryPaidOrders() {

        String identy = DeviceUtils.getDeviceId(context);
        String customParams = "";
        String[] expands = new String[]{"paid"};
        PayHttpApi.requestOrders(context, "order",
                identy, null, customParams,
                expands, null, 1, 1000)
                .execute(new Callback<ResultModel<ZwPayOrderModel>>() {
                    @Override
                    public void onSuccess(CallResult<ResultModel<ZwPayOrderModel>> callResult) {
                        // A null result model, for example when convertResponse got no body, ends
                        // the request with no orders, no notification and no sync.
                        ResultModel<ZwPayOrderModel> baseResultBeanResultModel = callResult.getData();
                        if (baseResultBeanResultModel != null) {
                            List<ZwPayOrderModel> list = baseResultBeanResultModel.getList();
                            // An empty order list also stops here, so syncOrderData and the
                            // PersonCallback run only when at least one paid order came back.
                            if (list != null && list.size() > 0) {
                                List<PersonMap> pl = UserManager.getPersons(context);
                                Map<String, PersonMap> pm = new HashMap<String, PersonMap>();
                                for (PersonMap p : pl) {
                                    pm.put(p.getFingerPrint2(), p);
                                }

                                for (ZwPayOrderModel orderModelBeanResultModel : list) {
                                    ZwPayOrderModel.RecordAttributesBean recordAttributesBean = orderModelBeanResultModel.getRecordAttributes();
                                    // Orders without record attributes are skipped, since the
                                    // person is built from those attributes.
                                    if (recordAttributesBean != null) {
                                        ResultModel<PayPointModel> productsResultModel = orderModelBeanResultModel.getProducts();
                                        if (productsResultModel != null) {
                                            List<PayPointModel> pointModels = productsResultModel.getList();
                                            if (pointModels != null && pointModels.size() > 0) {
                                                for (PayPointModel payPointModel : pointModels) {
                                                    String productId = payPointModel.getId();
                                                    if (!TextUtils.isEmpty(productId)) {
                                                        // Pay points that mapProductType doesn't recognise
                                                        // return null and are ignored.
                                                        String realProductId = mapProductType(productId);
                                                        if (realProductId != null) {
                                                            // A fresh person is built per pay point; its
                                                            // fingerprint keys both the order and the duplicate
                                                            // check below.
                                                            PersonMap p = OrderParser.buildPerson(recordAttributesBean, payPointModel);
                                                            OrderMap orderMap = OrderMap.newInstance(p.getFingerPrint2(), "EightCharacters");
                                                            orderMap.putString("order_buy_item_type", realProductId);
                                                            orderMap.putBoolean("order_new_flag", true);
                                                            if (realProductId.equals(yunchengCodes[0]) || realProductId.equals(yunchengCodes[1])) {
                                                                orderMap.putString("buyliuyue_time", p.getString("buyliuyue_time"));
                                                            }
                                                            // For productIds[14], [15] and [18] the pivot params
                                                            // hold JSON parsed as YearParamsBean, and its year
                                                            // is stored as buyliunian_time.
                                                            if (!TextUtils.isEmpty(productId) && (productId.equals(productIds[14]) || productId.equals(productIds[15]) || productId.equals(productIds[18]))) {
                                                                String params = payPointModel.getPivot().getParams();
                                                                YearParamsBean bean = new Gson().fromJson(params, YearParamsBean.class);
                                                                orderMap.putString("buyliunian_time", bean.getYear());
                                                                orderMap.getString("buyliunian_time");
                                                            }
                                                            OrderManager.addOrder(context, orderMap);
                                                            // Same rule as in syncOrderData: add the person once
                                                            // per fingerprint and remember it for the rest of
                                                            // this batch.
                                                            PersonMap s = pm.get(p.getFingerPrint2());
                                                            if (s == null) {
                                                                UserManager.addPerson(context, p);
                                                                pm.put(p.getFingerPrint2(), p);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Listeners are notified of the paid-order import before the
                                // recovery sync starts; the sync then notifies again when it
                                // imports.
                                PersonUtils.notifyUserListeners();
                                // Chains the recovery import, which fires the PersonCallback once
                                // it completes.
                                OrderSyncer.this.syncOrderData();
                            }
                        }
                    }

                    @Override
                    public void onError(CallResult<ResultModel<ZwPayOrderModel>> callResult) {

                    }

                    @Override
                    public void uploadProgress(Progress progress) {

                    }

                    @Override
                    public void onStart(Request<ResultModel<ZwPayOrderModel>, ? extends Request> request) {

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                    @Override
                    public void onCacheSuccess(CallResult<ResultModel<ZwPayOrderModel>> callResult) {

                    }

                    @Override
                    public ResultModel<ZwPayOrderModel> convertResponse(Response response) throws IOException {
                        if (response.body() != null) {
                            String netString = response.body().string();
                            ResultModel<ZwPayOrderModel> baseResultModel = GsonUtils.fromJsonType(netString, new TypeToken<ResultModel<ZwPayOrderModel>>() {
                            }.getType());
                            return baseResultModel;
                        } else {
                            // A missing body yields null, which onSuccess treats as no data.
                            return null;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Maps a pay point id to the product type stored with the order, or null if it is not handled.
     */
    private String mapProductType(String productId) {
        // Empty or null ids map to null before any comparison.
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        // Ids are compared in index order and the first match wins. Indexes 0–12 map into
        // productGroups; for example, productIds[3] gives productGroups[1][0]. Indexes 13 to 18
        // map to yunchengCodes 4, 5, 6, 0, 1 and 7. An unmatched id stays null.
        String realProductId = null;
        if (productId.equals(productIds[0])) {
            realProductId = productGroups[0][0];
        } else if (productId.equals(productIds[1])) {
            realProductId = productGroups[0][1];
        } else if (productId.equals(productIds[2])) {
            realProductId = productGroups[0][2];
        } else if (productId.equals(productIds[3])) {
            realProductId = productGroups[1][0];
        } else if (productId.equals(productIds[4])) {
            realProductId = productGroups[1][1];
        } else if (productId.equals(productIds[5])) {
            realProductId = productGroups[1][2];
        } else if (productId.equals(productIds[6])) {
            realProductId = productGroups[1][3];
        } else if (productId.equals(productIds[7])) {
            realProductId = productGroups[1][4];
        } else if (productId.equals(productIds[8])) {
            realProductId = productGroups[2][0];
        } else if (productId.equals(productIds[9])) {
            realProductId = productGroups[3][0];
        } else if (productId.equals(productIds[10])) {
            realProductId = productGroups[4][0];
        } else if (productId.equals(productIds[11])) {
            realProductId = productGroups[5][0];
        } else if (productId.equals(productIds[12])) {
            realProductId = productGroups[6][0];
        } else if (productId.equals(productIds[13])) {
            realProductId = yunchengCodes[4];
        } else if (productId.equals(productIds[14])) {
            realProductId = yunchengCodes[5];
        } else if (productId.equals(productIds[15])) {
            realProductId = yunchengCodes[6];
        } else if (productId.equals(productIds[16])) {
            realProductId = yunchengCodes[0];
        } else if (productId.equals(productIds[17])) {
            realProductId = yunchengCodes[1];
        } else if (productId.equals(productIds[18])) {
            realProductId = yunchengCodes[7];
        }
        return realProductId;
    }
}

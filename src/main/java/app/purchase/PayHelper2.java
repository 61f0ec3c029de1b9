/*
 * Runs Google Play payments for the app and sends each outcome back to the caller. Both entry
 * paths build PayParams from products and a RecordModel, then start payment in one of two ways.
 * When the remote "pay_config" flag goMiddlePage is on, they go through
 * PayParams.startPayLauncher, whose result is passed to PayRouter. Otherwise they call
 * GmPayManager.pay directly. The product-list path reports to an ActivityCallback or, when none is
 * given, to onSucceeded, onFailed and onCancelled. The ServiceContent path builds the record from
 * the user's pay bean and the current person and reports through onPaySuccessed, onPayFailture and
 * onPayCancel. onCreate must run before handleActivityResult or onDestroy2, since both use
 * payController.
 */
package app.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.PayLoadingDialog;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.http.GsonUtils;

import app.analytics.Analytics;

import app.provider.OnlineParams;

import payutil.PayRouter;

import id.AbstractPayHelper;

import java.util.List;

import kotlin.Unit;

import pay.gm.GmPayCallback;
import gmpay.GmPayManager;

import oms.mmc.app.eightcharacters.pay.bean.UserPayBean;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.pay.MMCPayController;
import oms.mmc.user.PersonMap;

import org.json.JSONObject;

import callback.ActivityCallback;
import paymodule.ModuleController;

import timezone.TimezoneUtil;

public class PayHelper2 extends AbstractPayHelper {

    /**
     * App id passed to every genPayParams call and to the ServiceContent-path result hooks.
     */
    private static final String GMPAY_APPID = "YOUR_GMPAY_APP_ID";

    /**
     * Created in onCreate; it stays null until then.
     */
    private MMCPayController payController;

    /**
     * 读取中间页开关配置
     */
    private boolean isMiddlePageEnabled() {
        // Absent config falls back to JSON with goMiddlePage true. optBoolean gives false when the
        // key is missing, so "{}" disables the middle page, and unparsable text also gives false.
        String confStr = OnlineParams.getInstance().getParam("pay_config",
                "{\"goMiddlePage\":true}");
        try {
            JSONObject json = new JSONObject(confStr);
            return json.optBoolean("goMiddlePage");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // payController handles the result first, then ModuleController gets the result code and
        // data.
        payController.onActivityResult(requestCode, resultCode, data);
        ModuleController.onResult(resultCode, data, this);
    }

    /**
     * Adapter for the launcher's Kotlin lambda: forwards the request code and result intent to
     * PayRouter with this call's callback, and returns null as the Unit value.
     */
    private static Unit launchPayFlow(FragmentActivity activity, GmPayCallback gmCallback, Integer requestCode, Intent intent) {
        PayRouter.dispatchPayResult(activity, requestCode, intent, gmCallback, null);
        return null;
    }

    /**
     * Same forwarding as launchPayFlow; used by the product-list path in startPay.
     */
    private static Unit launchPayFlowAlt(FragmentActivity activity, GmPayCallback gmCallback, Integer requestCode, Intent intent) {
        PayRouter.dispatchPayResult(activity, requestCode, intent, gmCallback, null);
        return null;
    }

    @Override
    public void startPayFlow(FragmentActivity activity, String appId, String obName, RecordModel entityAttributes, String code, List<PayParams.Products> products) {
        // With a null callback, results go to onSucceeded, onFailed and onCancelled.
        startPayFlowWithCallback(activity, appId, obName, entityAttributes, code, products, null);
    }

    @Override
    public void startPayFlowWithCallback(FragmentActivity activity, String appId, String obName, RecordModel entityAttributes, String code, List<PayParams.Products> products, final ActivityCallback callback2) {
        // With null or empty products nothing happens: no dialog is shown and no callback fires.
        if (products != null && products.size() > 0) {
            PayParams pa = PayParams.genPayParams(getContext(), GMPAY_APPID, appId,
                    obName, entityAttributes, products);
            startPay(activity, pa, code, callback2);
        }
    }

    private void startPay(FragmentActivity activity, PayParams pa, String code, ActivityCallback callback2) {
        // The loading dialog is shown before payment starts and dismissed in each result callback,
        // but only while the activity isn't finishing.
        final PayLoadingDialog loadingDialog = new PayLoadingDialog(getActivity());
        loadingDialog.show();

        RecordModel entityAttributes = pa.getEntityAttributes();
        if (entityAttributes != null) {
            // Clears the attributes on the record model before payment, then sets the same model
            // back on the params.
            entityAttributes.setAttributes(null);
        }
        pa.setEntityAttributes(entityAttributes);
        GmPayCallback gmCallback = new GmPayCallback() {
            @Override
            public void onSuccess(String msg, Purchase purchase, GmProductDetails gmProductDetails) {
                if (!getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getContext(), "支付成功" + msg, Toast.LENGTH_SHORT).show();
                // A null callback2 routes results to this helper's own onSucceeded, onFailed and
                // onCancelled hooks.
                if (callback2 == null) {
                    onSucceeded(code);
                } else {
                    callback2.onPaySuccess(code);
                }
                if (gmProductDetails != null && purchase != null) {
                    // Converts micros to currency units, so 1990000 micros becomes 1.99. Revenue
                    // is tracked only when both the purchase and the details are present.
                    float priceValue = gmProductDetails.getPriceAmountMicros() / 1000000f;
                    String currency = gmProductDetails.getPriceCurrencyCode();
                    Analytics.trackRevenue(priceValue, currency, msg, purchase.getOrderId());
                }
            }

            @Override
            public void onError(String msg) {
                if (!getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (callback2 == null) {
                    onFailed();
                } else {
                    callback2.onPayFailed();
                }
            }

            @Override
            public void onCancel() {
                if (!getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
                if (callback2 == null) {
                    onCancelled();
                } else {
                    callback2.onPayCancel();
                }
            }
        };
        // The flag is read again on every payment, so a config change applies from the next
        // payment on.
        if (isMiddlePageEnabled()) {
            PayParams.startPayLauncher(activity, pa, (requestCode, intent) -> launchPayFlowAlt(activity, gmCallback, requestCode, intent));
        } else {
            GmPayManager inapp = GmPayManager.getInstance();
            inapp.pay(activity, pa, gmCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFlow is static, so setting GMPAY applies to every MMCPayController in the process.
        payController = new MMCPayController(getActivity(), this);
        MMCPayController.mFlow = MMCPayController.MMCPayFlow.GMPAY;
    }

    @Override
    public void startPay(String sourceID, String payserviceid, MMCPayController.ServiceContent serviceContent, float price, String orderNum, String ordername, boolean istest, String code, List<PayParams.Products> products) {
        // Payment starts only if the service content and its text are present, the text parses to
        // a UserPayBean, and products is non-empty; otherwise the call does nothing.
        if (serviceContent != null) {
            String content = serviceContent.getContent();
            if (!TextUtils.isEmpty(content)) {
                UserPayBean q_bazicontent = GsonUtils.getGson().fromJson(
                        content, UserPayBean.class);
                if (q_bazicontent != null) {
                    RecordModel entityAttributes = new RecordModel();
                    entityAttributes.setName(q_bazicontent.getName());
                    // Gender code 1 maps to "male"; any other value maps to "female".
                    entityAttributes.setGender(q_bazicontent.getGender() == 1 ? "male" : "female");
                    entityAttributes.setBirthday(q_bazicontent.getDate());

                    PersonMap currentPerson = PersonUtils.getCurrentPerson(getContext());

                    // The calendar type comes from the current person, not from the pay bean; type
                    // 1 means lunar.
                    entityAttributes.setCalendarType(currentPerson.getType() == 1 ? "lunar" : "solar");
                    // The default hour is used unless the person's birth hour is known (the key
                    // holds whether it is known, whatever its name says).
                    boolean defaultHour = !currentPerson.getBoolean(
                            "key_person_unknown_hourofbirthday", false);
                    entityAttributes.setDefaultHour(String.valueOf(defaultHour));

                    // 设置当前机器的时区
                    int timeZone = TimezoneUtil.currentTimezone();
                    entityAttributes.setTimezone(timeZone);
                    boolean check = products != null && products.size() > 0;
                    if (check) {
                        // This path always uses app id "bazi" and name "contact", unlike
                        // startPayFlow, which takes them from the caller.
                        PayParams pa = PayParams.genPayParams(getContext(), GMPAY_APPID, "bazi",
                                "contact", entityAttributes, products);
                        // Requires the host activity to be a FragmentActivity, or the cast throws.
                        FragmentActivity activity = (FragmentActivity) getActivity();
                        // No loading dialog on this path. The pay message goes to onPaySuccessed,
                        // while failure and cancel pass an empty string.
                        GmPayCallback gmCallback = new GmPayCallback() {
                            @Override
                            public void onSuccess(String msg, Purchase purchase, GmProductDetails gmProductDetails) {
                                Toast.makeText(getContext(), "支付成功" + msg, Toast.LENGTH_SHORT).show();
                                onPaySuccessed(msg, GMPAY_APPID, payserviceid, serviceContent);
                                if (gmProductDetails != null && purchase != null) {
                                    float priceValue = gmProductDetails.getPriceAmountMicros() / 1000000f;
                                    String currency = gmProductDetails.getPriceCurrencyCode();
                                    Analytics.trackRevenue(priceValue, currency, msg, purchase.getOrderId());
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                onPayFailture("", GMPAY_APPID, payserviceid, serviceContent);
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
                                onPayCancel("", GMPAY_APPID, payserviceid, serviceContent);
                            }
                        };
                        if (isMiddlePageEnabled()) {
                            PayParams.startPayLauncher(activity, pa,
                                    (requestCode, intent) -> launchPayFlow(activity, gmCallback, requestCode, intent));
                        } else {
                            GmPayManager inapp = GmPayManager.getInstance();
                            inapp.pay(getActivity(), pa, gmCallback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy2() {
        // Releases the controller created in onCreate.
        payController.onDestroy();
    }
}

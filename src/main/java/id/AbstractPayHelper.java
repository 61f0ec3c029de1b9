/*
 * Builds payment requests for single readings, yearly and monthly fortunes and three record-based
 * flows, and saves a local order record when a payment succeeds. Each per-person purchase
 * serializes the person's name, birth time and gender, plus any purchased year or month, into a
 * ServiceContent JSON. It then picks a product code, a price and a product id from the parallel
 * static tables and hands them to the subclass's startPay. The payment library reports back
 * through the OnOrderResult2 methods. On success the same JSON is parsed back into a PersonMap, so
 * the order can be stored under the person's fingerprint together with the product code. Activity
 * results from either entry point are forwarded to ModuleController.onResult with this object.
 */
package id;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.http.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import order.OrderManager;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.order.OrderMap;
import oms.mmc.pay.MMCPayController;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DebugFlags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.velviria.huangli.PayHandler;
import com.privira.fenrotro.FenroTroPayService;
import callback.ActivityCallback;
import paymodule.ModuleController;

public abstract class AbstractPayHelper
        extends ModuleController implements FenroTroPayService, PayHandler, MMCPayController.OnOrderResult2 {

    /**
     * Passed as the first argument of every startPay call in this class. It is a mutable static,
     * so changing it affects later purchases from every instance.
     */
    public static String sourceId = "1006";

    //yyyyMMddHHmmss
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public static float[] packagePrices = new float[]{344.0f, 177.6f, 79.8f, 114.8f,
            344.0f, 114.8f
    };

    /**
     * Rows are feature families and columns are sub-items. Each cell is the product code sent to
     * startPay, and the same row and column of groupPrices holds its price; for example,
     * purchaseDating uses productGroups[1][3] with groupPrices[1][3] = 15.9.
     */
    public static final String[][] productGroups = new String[][]{
            {"bzpp_caiyunfenxi", "bzpp_caiyunfenxi_yuce", "bzpp_caiyunfenxi_licai"},
            {"bzpp_hunlianjianyi", "bzpp_hunlianjianyi_qingganfenxi", "bzpp_hunlianjianyi_ganqingfazhan", "bzpp_hunlianjianyi_lianaishiji", "bzpp_hunlianjianyi_hunyinshiji"},
            {"bzpp_shiyefazhan"},
            {"bzpp_jiankangyangsheng"},
            {"bzpp_baziminggong"},
            {"bzpp_shishenxiangjie"},
            {"bzpp_dayunliulian"},
    };
    /**
     * Must keep exactly the shape of productGroups, row for row and column for column, because
     * purchase methods index both tables with the same pair.
     */
    public static final float[][] groupPrices = new float[][]{
            {48.9f, 24.9f, 24.9f},
            {48.9f, 15.9f, 15.9f, 15.9f, 15.9f},
            {39.9f},
            {39.9f},
            {39.9f},
            {39.9f},
            {49.9f},
    };


    /**
     * Only indices 10 and 11 are read in this class, in onPaySuccessed, where a match makes the
     * payment store its purchased year.
     */
    public static final String[] packageIds = new String[]{
            "bzpp_taocan_all",//全部
            "bzpp_taocan_caiyun_hunlian_shiye_jiankang",//财运+婚恋+事业+健康
            "bzpp_taocan_minggong_shishen",//命宫+十神
            "bzpp_taocan_liunian_dayun",//流年+大运

            "bzpp_taocan_all_2018",
            "bzpp_taocan_liunian_dayun_2018",

            "bzpp_taocan_all_2019",
            "bzpp_taocan_all_2020",
            "bzpp_taocan_liunian_dayun_2019",
            "bzpp_taocan_liunian_dayun_2020",
            "bzpp_taocan_all_2021",
            "bzpp_taocan_liunian_dayun_2021"
    };

    /**
     * Indices 0 and 1 are the single-month and all-months codes, and 5 to 7 are the year codes
     * chosen by getYunchengCode. onPaySuccessed compares the returned code against these same
     * entries, so reordering them changes which orders store a month or a year.
     */
    public static final String[] yunchengCodes = {"bzpp_liuyueyuncheng", "bzpp_allmonthsyuncheng", "bzpp_liunian_single", "bzpp_liunian_next",
        "bzpp_2019_liunian", "bzpp_2020_liunian", "bzpp_2021_liunian", "bzpp_2022_liunian"};
    /**
     * Read by position: [0] prices a single month, [1] all twelve months, and [5] or [6] a yearly
     * reading.
     */
    public final static float[] yunchengPrices = new float[]{
            19.9f, 199.0f, 49.9f
            , 88.0f, 88.0f, 88.0f,
            88.0f
    };

    /**
     * Looked up only by position, with each purchase method naming its index directly (for example
     * purchaseDayunLiunian uses [12]), so entries must not be reordered.
     */
    public static final String[] productIds = new String[]{
            "100240016",
            "100240001",
            "100240002",
            "100240017",
            "100240003",
            "100240004",
            "100240005",
            "100240006",
            "100240007",
            "100240008",
            "100240009",
            "100240010",
            "100240011",
            "100240012",
            "100240013",
            "100240018",
            "100240014",
            "100240015",
            "100240019",
    };

    //"yyyyMM"
    public static String formatYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and day 0 rolls back to the last day of the previous
        // month under the default lenient Calendar, so a one-based month comes out unchanged.
        // Month 3 sets index 3 (April), and day 0 becomes March 31, giving "Y03". Month 12 rolls
        // into January of the next year and back to December 31 of year Y, giving "Y12".
        calendar.set(year, month, 0);
        Date time = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
        return dateFormat.format(time);
    }

    /**
     * Produces the same JSON as buildPersonContent plus the month text and, when year is not 0,
     * the year wrapped in a JSON array string such as "[Y]". contentToPersonMap and onPaySuccessed
     * read these keys back by name, so the key names must stay in step.
     */
    private MMCPayController.ServiceContent buildContentWithTime(PersonMap person, int year, String monthTime) {
        JSONObject jo = new JSONObject();
        String name = person.getName();
        int sex = person.getGender();
        // Uses the shared yyyyMMddHHmmss format so contentToPersonMap can parse the birth time
        // back with the same pattern.
        String time = dateFormat.format(person.getDateTime());

        try {
            jo.put("name", name);
            jo.put("date", time);
            jo.put("gender", sex);
            jo.put("buyliuyue_time", monthTime);
            jo.put("order_new_flag", true);
            if (year != 0) {
                JSONArray ja = new JSONArray();
                ja.put(year);
                jo.put("buyliunian_time", ja.toString());
            }
        } catch (JSONException e) {
            // JSON errors are only logged, so a failure still yields a ServiceContent holding
            // whatever fields were added before it.
            e.printStackTrace();
        }

        return new MMCPayController.ServiceContent(1, jo.toString());
    }

    /**
     * Used by every single-item reading. It carries no month or year keys, so the PersonMap
     * decoded on success gets empty strings for them.
     */
    private MMCPayController.ServiceContent buildPersonContent(PersonMap person) {
        JSONObject jo = new JSONObject();
        String name = person.getName();
        int sex = person.getGender();
        String time = dateFormat.format(person.getDateTime());

        try {
            jo.put("name", name);
            jo.put("date", time);
            jo.put("gender", sex);
            jo.put("order_new_flag", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new MMCPayController.ServiceContent(1, jo.toString());
    }


    /**
     * 将ServiceContent转换为PersonMap<br>
     *
     * @param sc {@link oms.mmc.pay.MMCPayController.ServiceContent}
     * @return PersonMap
     */
    private static PersonMap contentToPersonMap(MMCPayController.ServiceContent sc) {
        String content = sc.getContent();
        // A null result makes onPaySuccessed skip saving the order, although it still reports
        // success.
        if (content == null) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(content);
            String name = jo.optString("name");
            // optString returns "" for a missing key, and parsing an empty date throws
            // ParseException, which the catch below turns into a null result.
            String date = jo.optString("date");
            int gender = jo.optInt("gender");

            // 创建一个PersonMap，如果PersonMap中有用的数据，请添加到其中
            PersonMap pm = PersonMap.newInstance(name, gender, dateFormat.parse(date).getTime(),
                    0, "EightCharacters");

            // Missing keys are stored as empty strings, so later readers see "" rather than null
            // when a purchase had no month or year.
            pm.putString("buyliuyue_time", jo.optString("buyliuyue_time"));
            pm.putString("buyliunian_time", jo.optString("buyliunian_time"));

            return pm;
        } catch (Exception e) {
            // Any JSON or date parse failure ends here, and the method returns null.
            DebugFlags.log("ServiceContent ---> PersonMap 转换出错！");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps a year to a code relative to the device's current year: the previous year gives [5],
     * the current year [6] and the next year [7]. Any other year, such as two years ahead, falls
     * back to [6], so the result shifts when the device clock enters a new year.
     */
    private String getYunchengCode(int year) {
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(Calendar.YEAR);
        int next = current + 1;

        if (year == current - 1) {
            return yunchengCodes[5];
        } else if (year == current) {
            return yunchengCodes[6];
        } else if (year == next) {
            return yunchengCodes[7];
        }
        return yunchengCodes[6];
    }

    /**
     * Uses the same three-year window as getYunchengCode but returns product ids: the previous
     * year gives [14], the current year [15] and the next year [18]. Any other year gives [15].
     */
    private String getLiunianProductId(int year) {
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(Calendar.YEAR);
        int previous = current - 1;
        int next = current + 1;
        if (year == current) {
            return productIds[15];
        } else if (year == previous) {
            return productIds[14];
        } else if (year == next) {
            return productIds[18];
        }
        return productIds[15];
    }

    /**
     * 购买-财运分析
     *
     * @param pm PersonMap
     */
    public void purchaseCaiyunAnalysis(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_caiyun_fufei_title);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[0]);

        // The product code and price come from the same [0][0] cell of the parallel tables, while
        // the product id comes separately from productIds[0]. sourceId, isSendEventLog set to true
        // and a null from value are the same in every single-item purchase below.
        startPay(sourceId, productGroups[0][0], serviceContent, groupPrices[0][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-财运分析
     *
     * @param pm PersonMap
     */
    public void purchaseCaiyunWealth(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        // Uses the title1 string and the [0][2] code and price, while the other two [0]-row
        // purchases share the plain title.
        String productName = getContext().getString(R.string.bazi_person_analyze_caiyun_fufei_title1);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[1]);

        startPay(sourceId, productGroups[0][2], serviceContent, groupPrices[0][2], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-财运分析
     *
     * @param pm PersonMap
     */
    public void purchaseCaiyunForecast(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_caiyun_fufei_title);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[2]);

        startPay(sourceId, productGroups[0][1], serviceContent, groupPrices[0][1], productName, productName, true, null, Collections.singletonList(products));
    }


    /**
     * 购买流年大运
     *
     * @param pm PersonMap
     */
    public void purchaseDayunLiunian(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.eightcharacters_dayun_liunian);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[12]);

        // Draws from the last table row, [6][0], which is priced 49.9.
        startPay(sourceId, productGroups[6][0], serviceContent, groupPrices[6][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-婚恋分析
     *
     * @param pm PersonMap
     */
    public void purchaseRelationshipAnalysis(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_hunlian_fenxi_qinggan);
        // Row 1 items map to productIds 3 to 7 in column order: [1][0] uses 3, [1][1] uses 4,
        // [1][2] uses 5, [1][3] uses 6 and [1][4] uses 7, as the methods below show.
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[3]);

        startPay(sourceId, productGroups[1][0], serviceContent, groupPrices[1][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-婚恋分析
     *
     * @param pm PersonMap
     */
    public void purchaseEmotionDevelopment(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_hunlian_fenxi_ganqingdep);
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[5]);

        startPay(sourceId, productGroups[1][2], serviceContent, groupPrices[1][2], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-婚恋分析-最佳婚姻时机
     *
     * @param pm PersonMap
     */

    public void purchaseMarriage(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_hunlian_fenxi_hunyin);
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[7]);

        startPay(sourceId, productGroups[1][4], serviceContent, groupPrices[1][4], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-婚恋分析-恋爱时机
     *
     * @param pm
     */
    public void purchaseDating(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_hunlian_fenxi_lianai);
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[6]);

        startPay(sourceId, productGroups[1][3], serviceContent, groupPrices[1][3], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-婚恋分析-感情发展趋势
     *
     * @param pm
     */
    public void purchaseEmotionTrend(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        // Shares its title string with purchaseRelationshipAnalysis, so the two requests differ
        // only in code, price and product id.
        String productName = getContext().getString(R.string.bazi_person_analyze_hunlian_fenxi_qinggan);
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[4]);

        startPay(sourceId, productGroups[1][1], serviceContent, groupPrices[1][1], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-健康养生
     *
     * @param pm PersonMap
     */
    public void purchaseHealthCare(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_jianKang_yangsheng);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[9]);

        // Row 3 pairs with productIds[9]. The career, life-palace and ten-gods purchases use rows
        // 2, 4 and 5 with ids 8, 10 and 11.
        startPay(sourceId, productGroups[3][0], serviceContent, groupPrices[3][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-运势-运程-流年
     *
     * @param year
     * @param pm   PersonMap
     */
    public void purchaseYearlyFortune(int year, PersonMap pm) {
        // Passes an empty month and the real year, so buyliunian_time becomes "[year]", which
        // onPaySuccessed later unwraps.
        MMCPayController.ServiceContent serviceContent = buildContentWithTime(pm, year, "");
        String productName = getContext().getString(R.string.bazi_yunshi_liunian_fufei_title, year);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(getLiunianProductId(year));
        JsonObject jsonParams = new JsonObject();
        // The year is also sent as a string product parameter, alongside the window-based product
        // id.
        jsonParams.addProperty("year", String.valueOf(year));
        products.setParameters(jsonParams);

        // Only the literal year 2020 selects [5]; every other year uses [6]. Both entries hold
        // 88.0.
        float price = year == 2020 ? yunchengPrices[5] : yunchengPrices[6];
        // For example, with the device in year Y, buying Y+1 sends code yunchengCodes[7] and
        // product id productIds[18] at 88.0.
        startPay(sourceId, getYunchengCode(year), serviceContent, price, productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-运势-运程-流月
     *
     * @param lunarMonth
     * @param pm         PersonMap
     * @param lunar
     */
    public void purchaseMonthlyFortune(int lunarMonth, PersonMap pm, Lunar lunar) {
        // The month text is "lunarYear-lunarMonth" without padding, such as "Y-5", and is saved
        // into the order on success.
        MMCPayController.ServiceContent serviceContent = buildContentWithTime(pm, 0, formatLunarYearMonth(lunar));
        // The title shows the lunarMonth argument, while the stored month and the parameter month
        // both come from lunar.
        String productName = String.format(getContext().getString(R.string.bazi_yunshi_liuyue_fufei_title), "" + lunarMonth);
        // formatYearMonth pads the same month to "Y05" for the product parameter.
        String month = formatYearMonth(lunar.getLunarYear(), lunar.getLunarMonth());

        PayParams.Products products;
        products = new PayParams.Products();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("month", month);
        products.setParameters(jsonParams);
        products.setId(productIds[16]);

        // A single month sends code [0] at price 19.9 with productIds[16].
        startPay(sourceId, yunchengCodes[0], serviceContent, yunchengPrices[0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-运势-运程-全年
     *
     * @param pm PersonMap
     */
    public void purchaseAllMonthsFortune(PersonMap pm, Lunar lunar) {
        // The stored month text covers the whole lunar year, such as "Y-1~12".
        MMCPayController.ServiceContent serviceContent = buildContentWithTime(pm, 0, formatLunarYearRange(lunar));
        String productName = getContext().getString(R.string.bazi_yunshi_liuyue_fufei_title, "1-12");

        PayParams.Products products;
        products = new PayParams.Products();
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("year", String.valueOf(lunar.getLunarYear()));
        // Unlike the yearly purchase, the parameters carry isMonth alongside the year.
        jsonParams.addProperty("isMonth", Boolean.TRUE);
        products.setParameters(jsonParams);
        products.setId(productIds[17]);

        // Sends code [1] at price 199.0 with productIds[17]. onPaySuccessed treats it like a
        // single month and copies the month text into the order.
        startPay(sourceId, yunchengCodes[1], serviceContent, yunchengPrices[1], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-命盘的十神详解
     *
     * @param pm PersonMap
     */
    public void purchaseTenGods(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_profession_shishen_fufei_title);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[11]);

        startPay(sourceId, productGroups[5][0], serviceContent, groupPrices[5][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * 购买-事业分析
     *
     * @param pm PersonMap
     */
    public void purchaseCareerAnalysis(PersonMap pm) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(pm);

        String productName = getContext().getString(R.string.bazi_person_analyze_shiye_fenxi);
        PayParams.Products products;

        products = new PayParams.Products();
        products.setId(productIds[8]);

        startPay(sourceId, productGroups[2][0], serviceContent, groupPrices[2][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * requestCode is not passed on. Only the result code and data reach ModuleController.onResult,
     * with this object as the last argument.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ModuleController.onResult(resultCode, data, this);
    }

    /**
     * The interface payment entry points map to the matching purchase methods: this one to
     * purchaseFengshuiZeri, and pay to purchaseGuanxiFenrotro.
     */
    @Override
    public void payFengshuiZeri(FragmentActivity fragmentActivity, RecordModel rm, ActivityCallback callback) {
        purchaseFengshuiZeri(fragmentActivity, rm, callback);
    }

    @Override
    public void pay(FragmentActivity fragmentActivity, RecordModel rm, ActivityCallback callback) {
        this.purchaseGuanxiFenrotro(fragmentActivity, rm, callback);
    }

    /**
     * Both result entry points, this one and onFenrotroActivityResult, funnel into
     * handleActivityResult.
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void onFenrotroActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the order id from the last four-argument cancel, failure or success callback. It stays
     * empty until one of them arrives.
     */
    private String orderId = "";

    @Override
    public void onPayCancel(String s, String s1, String s2, MMCPayController.ServiceContent serviceContent) {
        orderId = s;
        onCancelled();
    }

    @Override
    public void onPayFailture(String s, String s1, String s2, MMCPayController.ServiceContent serviceContent) {
        orderId = s;
        onFailed();
    }

    /**
     * The three-argument overloads leave orderId unchanged and notify nothing. Only the
     * four-argument forms record the id and report the outcome.
     */
    @Override
    public void onPayCancel(String s, String s1, MMCPayController.ServiceContent serviceContent) {

    }

    @Override
    public void onPayFailture(String s, String s1, MMCPayController.ServiceContent serviceContent) {

    }

    @Override
    public void onPaySuccessed(String s, String s1, MMCPayController.ServiceContent serviceContent) {

    }

    @Override
    public void onPaySuccessed(String s, String s1, final String s2, MMCPayController.ServiceContent serviceContent) {
        orderId = s;
        String payInfo = GsonUtils.toJson(serviceContent) + " serverId " + s2;
        // 获取到支付成功的个人信息
        final PersonMap personMap = contentToPersonMap(serviceContent);
        // A null PersonMap, from missing or unparsable content, skips saving the order, but
        // onSucceeded below still runs.
        if (personMap != null) {
            // The order is keyed by the person's fingerprint and tagged with the product code s2.
            OrderMap orderMap = OrderMap.newInstance(personMap.getFingerPrint2(), "EightCharacters");
            orderMap.putString("order_buy_item_type", s2);
            orderMap.putBoolean("order_new_flag", true);
            // Month purchases copy the month text, such as "Y-5" or "Y-1~12", into the order.
            if (s2.equals(yunchengCodes[0]) || s2.equals(yunchengCodes[1])) {
                //流月的单购和全套
                String buyliuyue_time = personMap.getString("buyliuyue_time");
                orderMap.putString("buyliuyue_time", buyliuyue_time);
            }
            // Year codes and packageIds[10] and [11] store the year. If the content was built
            // without a year, the stored value is "", new JSONArray throws, and the year is left
            // out.
            if (s2.equals(yunchengCodes[5]) || s2.equals(yunchengCodes[6]) || s2.equals(yunchengCodes[7])
                    || s2.equals(packageIds[10]) || s2.equals(packageIds[11])) {
                //运程-单年，套餐
                String buyliuyue_time = personMap.getString("buyliunian_time");
                try {
                    JSONArray jsonArray = new JSONArray(buyliuyue_time);
                    // Only the first array element is kept, so "[Y]" stores "Y".
                    if (jsonArray.length() > 0) {
                        // 只保存第一个年份
                        int yearInt = (int) jsonArray.get(0);
                        String year = String.valueOf(yearInt);
                        orderMap.putString("buyliunian_time", year);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            OrderManager.saveOrder(getContext().getApplicationContext(), orderMap);
        }

        // onSucceeded receives the product code s2 whether or not an order was saved.
        onSucceeded(s2);
    }

    /**
     * Always covers months 1 to 12 of the lunar year, such as "Y-1~12".
     */
    protected String formatLunarYearRange(Lunar lunar) {
        return lunar.getLunarYear() + "-" + 1 + "~" + 12;
    }

    protected String formatLunarYearMonth(Lunar lunar) {
        return lunar.getLunarYear() + "-" + lunar.getLunarMonth();
    }

    //合婚界面开启支付
    public void purchaseHehun(final FragmentActivity activity, RecordModel record) {
        // These three flows send no person content. Each passes one fixed product id, a source
        // string, an order string and the RecordModel to the subclass flow, and only the two
        // callback variants pass an ActivityCallback through.
        PayParams.Products products = new PayParams.Products();
        products.setId("100240030");
        List<PayParams.Products> skus = new ArrayList<>();
        skus.add(products);
        startPayFlow(activity, "hehun", "couple_contact", record, "hehun_analysis", skus);
    }

    //关系合盘界面开启支付
    public void purchaseGuanxiFenrotro(final FragmentActivity activity, RecordModel record, ActivityCallback callback) {
        PayParams.Products products = new PayParams.Products();
        products.setId("100240031");
        List<PayParams.Products> skus = new ArrayList<>();
        skus.add(products);
        startPayFlowWithCallback(activity, "fenrotro", "relation_contact", record, "guanxihepan", skus,callback);
    }

    //风水择日界面开启支付
    public void purchaseFengshuiZeri(final FragmentActivity activity, RecordModel record, ActivityCallback callback) {
        PayParams.Products products = new PayParams.Products();
        products.setId("100240029");
        List<PayParams.Products> skus = new ArrayList<>();
        skus.add(products);
        startPayFlowWithCallback(activity, "fengshui", "user", record, "fengshui_zeri", skus,callback);
    }

    //命宫购买
    public void purchaseLifePalace(PersonMap mainBirthday) {
        MMCPayController.ServiceContent serviceContent = buildPersonContent(mainBirthday);

        String productName = getContext().getString(R.string.bazi_person_analyze_profession_minggong_fufei_title);
        PayParams.Products products = new PayParams.Products();
        products.setId(productIds[10]);

        startPay(sourceId, productGroups[4][0], serviceContent, groupPrices[4][0], productName, productName, true, null, Collections.singletonList(products));
    }

    /**
     * Implemented by subclasses to run the payment. productId receives the product code (a
     * productGroups or yunchengCodes entry), while products carries the productIds entry.
     */
    public abstract void startPay(String sourceId, final String productId, MMCPayController.ServiceContent serviceContent, final float price,
                                  String title, String msg, boolean isSendEventLog, String from, List<PayParams.Products> products);

    /**
     * The parameter named sourceId receives strings such as "fenrotro", and orderId receives
     * strings such as "relation_contact".
     */
    public abstract void startPayFlowWithCallback(FragmentActivity activity,String sourceId, String orderId, RecordModel record, String type, List<PayParams.Products> products,ActivityCallback callback);

    public abstract void startPayFlow(FragmentActivity activity, String sourceId, String orderId, RecordModel record, String type, List<PayParams.Products> products);
}

package payment;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

import com.talvavan.pay.model.PayPointModel;

import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.pay.bean.ZwPayOrderModel;
import oms.mmc.pay.MMCPayController;
import oms.mmc.user.PersonMap;

/**
 * Reads the person and the bought times of a restored order: the service content that the app
 * sent with a legacy order (see AbstractPayHelper), or the record attributes and pay point params
 * of a pay server order (see PayHelper2).
 */
public class OrderParser {

    /** Legacy server ids of the single-year fortune. */
    public static final String[] liunianServerIds = {AbstractPayHelper.yunchengCodes[2],
            AbstractPayHelper.yunchengCodes[3], AbstractPayHelper.yunchengCodes[4]};

    /** Legacy server ids of the ten gods and luck pillars together ([0] and [2] are restored). */
    public static final String[] shishenAnddayunArgs = {"bzpp_shishen_dayun", "bzpp_shishen_dayun_single",
            "bzpp_shishen_dayun_next"};

    /** Legacy server ids and the item flags that PurchaseEntitlements reads for them. */
    public static final String[] serverIds = {AbstractPayHelper.productGroups[0][0], AbstractPayHelper.productGroups[1][0],
            AbstractPayHelper.productGroups[2][0], AbstractPayHelper.productGroups[3][0],
            AbstractPayHelper.productGroups[5][0], AbstractPayHelper.productGroups[6][0]};
    public static final long[] serverItemIds = {0x10000000L, 0x10000L, 0x100L, 0x1000L, 0x1000000000L, 0x100000000L};

    /** The whole chart, then the sections bundle that carries the bought years. */
    public static final long[] quanpanItems = {73282949384L, 269553920L};

    private static JSONObject json(MMCPayController.ServiceContent content) {
        try {
            return content == null || content.getContent() == null ? new JSONObject() : new JSONObject(content.getContent());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static PersonMap person(String name, int gender, String date, int type) {
        try {
            return PersonMap.newInstance(name, gender, AbstractPayHelper.dateFormat.parse(date).getTime(), type, "EightCharacters");
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The person of a legacy order, with its bought times and new-order flag; null without a birth date. */
    public static PersonMap parsePerson(MMCPayController.ServiceContent content) {
        JSONObject jo = json(content);
        PersonMap p = person(jo.optString("name"), jo.optInt("gender"), jo.optString("date", null), 0);
        if (p != null) {
            p.putString("buyliuyue_time", jo.optString("buyliuyue_time"));
            p.putString("buyliunian_time", jo.optString("buyliunian_time"));
            p.putBoolean("order_new_flag", jo.optBoolean("order_new_flag"));
        }
        return p;
    }

    /** The person of a pay server order; its month product's params give buyliuyue_time as "year-month" or "year-1~12". */
    public static PersonMap buildPerson(ZwPayOrderModel.RecordAttributesBean record, PayPointModel point) {
        PersonMap p = person(record.getName(), "male".equals(record.getGender()) ? 1 : 0, record.getBirthday(),
                "lunar".equals(record.getCalendarType()) ? 1 : 0);
        if (p == null) {
            return null;
        }
        p.putBoolean("key_person_unknown_hourofbirthday", "false".equals(record.getDefaultHour()));
        JSONObject params;
        try {
            params = new JSONObject(point.getPivot() == null ? "{}" : point.getPivot().getParams());
        } catch (JSONException | NullPointerException e) {
            params = new JSONObject();
        }
        String month = params.optString("month");
        if (month.length() == 6) {
            p.putString("buyliuyue_time", month.substring(0, 4) + "-" + Integer.parseInt(month.substring(4)));
        } else if (params.optBoolean("isMonth")) {
            p.putString("buyliuyue_time", params.optString("year") + "-1~12");
        }
        return p;
    }

    public static String getLiuyueTime(MMCPayController.ServiceContent content) {
        return json(content).optString("buyliuyue_time");
    }

    public static String getThreeMonthsTime(MMCPayController.ServiceContent content) {
        return json(content).optString("buyliuyue_time");
    }

    public static String getAllMonthsTime(MMCPayController.ServiceContent content) {
        return json(content).optString("buyliuyue_time");
    }

    /** The bought years (a JSON array in buyliunian_time), or null. */
    public static int[] getLiunianTimes(MMCPayController.ServiceContent content) {
        String years = json(content).optString("buyliunian_time");
        if (TextUtils.isEmpty(years)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(years);
            int[] result = new int[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.getInt(i);
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public static int[] getShishenAndDayunTimes(MMCPayController.ServiceContent content) {
        return getLiunianTimes(content);
    }
}

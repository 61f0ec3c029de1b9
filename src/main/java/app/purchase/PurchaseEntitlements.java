/*
 * Works out which paid features a user owns by reading all of that user's stored orders once, in
 * the constructor, and folding them into boolean flags that the query methods then only read. Each
 * order is sorted by its new-order flag. Legacy orders go through fixed keys, numeric item codes
 * and a bitmask that is merged after the loop. New orders are matched against the product code
 * tables of AbstractPayHelper, in a set order. Month purchases fill a lazily created two-row table
 * whose row is an offset from a base year. Year and period purchases keep their time strings in a
 * map that hasYear searches.
 */
package app.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import oms.mmc.numerology.Lunar;
import com.talvavan.pay.http.GsonUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import id.AbstractPayHelper;
import order.OrderManager;

import oms.mmc.order.OrderMap;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DebugFlags;

/**
 * 根据用户的全部订单汇总各功能的购买状态
 */
public class PurchaseEntitlements {

    // 各功能分区的购买标记 [分区][序号]
    private boolean[][] sectionFlags = {{false, false}, {false, false, false, false}, {false}, {false}, {false}, {false}};
    /**
     * Can be true without any section flag set, because several new-order product codes set this
     * flag and a year flag but call no grant helper.
     */
    private boolean purchasedAll = false;
    /**
     * Product code to the order's buyliunian_time string; a later order with the same code
     * overwrites the earlier entry, and hasYear compares only the values.
     */
    private ArrayMap<String, String> timeByItem = new ArrayMap<>();
    /**
     * Union of the numeric item codes of all legacy orders, built by addFlags and read once after
     * the order loop.
     */
    private long flagBits = 0;
    /**
     * Set when any order lacks order_new_flag, which switches on the bitmask fill-in after the
     * loop.
     */
    private boolean hasLegacyOrder = false;
    private boolean hasLifetime;
    private boolean hasThreeMonths;
    private boolean has2019;
    private boolean has2018;
    private boolean has2017;
    /**
     * Created on first use as 2 rows by 12 months; the row is a year offset (from the current
     * lunar year for new orders, from 2017 for legacy ones), and the column is month minus one.
     */
    private boolean[][] monthFlags; // [lunaryear][lunarmonth]

    /**
     * With a null user, no orders are read and every flag keeps its default, so all queries return
     * false.
     */
    public PurchaseEntitlements(Context context, PersonMap user) {
        if (user != null) {
            List<OrderMap> orders = OrderManager.getOrders(context, user.getFingerPrint2());
            // When the debug flag is on, the full order list is logged as JSON before any parsing.
            if (DebugFlags.debug)
                DebugFlags.log(GsonUtils.toJson(orders));
            timeByItem.clear();
            for (OrderMap order : orders) {
                boolean isNewOrder = order.getBoolean("order_new_flag", false);
                String originData = order.getString("order_buy_item_type");
                String timeData1 = order.getString("buyliunian_time");
                String timeData2 = order.getString("buyliuyue_time");
                String msg = originData + " liuNianTime " + timeData1 + " liuYueTime " + timeData2;
                // A missing order_new_flag counts as a legacy order.
                if (!isNewOrder) {
                    hasLegacyOrder = true;
                    String liuyueOld = "order_buy_item_liuyue";
                    // Legacy keys are tried in a fixed order: single month, then three months,
                    // then all months, then the year array, then the numeric item code. The first
                    // key that is present handles the order and the rest are skipped through
                    // continue.
                    if (!TextUtils.isEmpty(order.getString(liuyueOld))) {
                        markMonths(order, liuyueOld);
                        continue;
                    }

                    String liuyueSessionOld = "order_buy_item_threemonths_liuyue";
                    if (!TextUtils.isEmpty(order.getString(liuyueSessionOld))) {
                        markMonths(order, liuyueSessionOld);
                        continue;
                    }

                    String liuyueLifetimeOld = "order_buy_item_allmonths_liuyue";
                    if (!TextUtils.isEmpty(order.getString(liuyueLifetimeOld))) {
                        markMonths(order, liuyueLifetimeOld);
                        continue;
                    }

                    int[] liunians = order.getIntArray("order_buy_item_liunian");
                    // Only 2017 and 2018 are recognised here; other years in the array are
                    // ignored, but the order still ends here.
                    if (liunians != null) {
                        for (int liunian : liunians) {
                            if (liunian == 2017) {
                                has2017 = true;
                            } else if (liunian == 2018) {
                                has2018 = true;
                            }
                        }
                        continue;
                    }

                    Long itemCode = 0L;
                    String items = order.getString("order_buy_item");
                    if (items != null) {
                        // Long.valueOf throws on a non-numeric string, and nothing here catches
                        // it, so it would leave the constructor.
                        itemCode = Long.valueOf(items);
                    }
                    // These two codes set sections 0 to 3 directly. The code is still passed to
                    // addFlags below, so its bits also take part in the fill-in after the loop.
                    if (itemCode == 269553920L || itemCode == 16847104L) {
                        // 特定的老订单商品码，直接把这些分区标记为已购买
                        sectionFlags[0][0] = true;
                        sectionFlags[0][1] = true;

                        sectionFlags[1][0] = true;
                        sectionFlags[1][1] = true;
                        sectionFlags[1][2] = true;
                        sectionFlags[1][3] = true;

                        sectionFlags[2][0] = true;
                        sectionFlags[3][0] = true;
                    }
                    long normalCode = 73282949384L;
                    // A zero code, because order_buy_item was absent, falls back to the
                    // order_buy_item_array_quanpan key, and only one specific value there grants
                    // everything through grant2017.
                    if (itemCode != 0) {
                        addFlags(itemCode);
                    } else {
                        String arrayItems = order.getString("order_buy_item_array_quanpan");
                        if (arrayItems != null) {
                            itemCode = Long.valueOf(arrayItems);
                        }
                        if (itemCode == normalCode) {
                            grant2017();
                        }
                    }
                } else {
                    if (originData != null && !originData.isEmpty()) {
                        String[] packageIds = AbstractPayHelper.packageIds;
                        // Codes at indexes 0, 4, 6, 7 and 10 unlock every section through the
                        // grant helpers. Indexes 3, 5, 8, 9 and 11 set only the year or period
                        // flag and purchasedAll, leaving the section flags untouched.
                        if (originData.equals(packageIds[0])) {
                            grant2017();
                        } else if (originData.equals(packageIds[4])) {
                            grant2018();
                        } else if (originData.equals(packageIds[6])) {
                            grant2019();
                        } else if (originData.equals(packageIds[7])) {
                            // The time string is stored before granting so that hasYear can match
                            // this purchase against other years.
                            timeByItem.put(originData, timeData1);
                            grantThreeMonths();
                        } else if (originData.equals(packageIds[10])) {
                            timeByItem.put(originData, timeData1);
                            grantLifetime();
                        } else if (originData.equals(packageIds[1])) {
                            sectionFlags[0][0] = true;
                            sectionFlags[0][1] = true;

                            sectionFlags[1][0] = true;
                            sectionFlags[1][1] = true;
                            sectionFlags[1][2] = true;
                            sectionFlags[1][3] = true;

                            sectionFlags[2][0] = true;
                            sectionFlags[3][0] = true;
                        } else if (originData.equals(packageIds[2])) {
                            sectionFlags[4][0] = true;
                            sectionFlags[5][0] = true;
                        } else if (originData.equals(packageIds[3])) {
                            has2017 = true;
                            purchasedAll = true;
                        } else if (originData.equals(packageIds[5])) {
                            has2018 = true;
                            purchasedAll = true;
                        } else if (originData.equals(packageIds[8])) {
                            has2019 = true;
                            purchasedAll = true;
                        } else if (originData.equals(packageIds[9])) {
                            timeByItem.put(originData, timeData1);
                            hasThreeMonths = true;
                            purchasedAll = true;
                        } else if (originData.equals(packageIds[11])) {
                            timeByItem.put(originData, timeData1);
                            hasLifetime = true;
                            purchasedAll = true;
                        } else {
                            // Reached only when no package id matched; row 0 and row 1 have a
                            // whole-row code at index 0 followed by single-item codes.
                            String[][] mPaiFramePackages = AbstractPayHelper.productGroups;
                            if (originData.equals(mPaiFramePackages[0][0])) {
                                sectionFlags[0][0] = true;
                                sectionFlags[0][1] = true;
                            } else if (originData.equals(mPaiFramePackages[0][1])) {
                                sectionFlags[0][0] = true;
                            } else if (originData.equals(mPaiFramePackages[0][2])) {
                                sectionFlags[0][1] = true;
                            } else if (originData.equals(mPaiFramePackages[1][0])) {
                                sectionFlags[1][0] = true;
                                sectionFlags[1][1] = true;
                                sectionFlags[1][2] = true;
                                sectionFlags[1][3] = true;
                            } else if (originData.equals(mPaiFramePackages[1][1])) {
                                sectionFlags[1][0] = true;
                            } else if (originData.equals(mPaiFramePackages[1][2])) {
                                sectionFlags[1][1] = true;
                            } else if (originData.equals(mPaiFramePackages[1][3])) {
                                sectionFlags[1][2] = true;
                            } else if (originData.equals(mPaiFramePackages[1][4])) {
                                sectionFlags[1][3] = true;
                            } else if (originData.equals(mPaiFramePackages[2][0])) {
                                sectionFlags[2][0] = true;
                            } else if (originData.equals(mPaiFramePackages[3][0])) {
                                sectionFlags[3][0] = true;
                            } else if (originData.equals(mPaiFramePackages[4][0])) {
                                sectionFlags[4][0] = true;
                            } else if (originData.equals(mPaiFramePackages[5][0])) {
                                sectionFlags[5][0] = true;
                            } else if (originData.equals(mPaiFramePackages[6][0])) {
                                purchasedAll = true;
                            } else {
                                // Third tier of lookup. Index 7 stores only a time string, with no
                                // flag, so it shows up only through hasYear.
                                String[] yunchengCodes = AbstractPayHelper.yunchengCodes;
                                if (originData.equals(yunchengCodes[2])) {
                                    has2017 = true;
                                } else if (originData.equals(yunchengCodes[3])) {
                                    has2018 = true;
                                } else if (originData.equals(yunchengCodes[4])) {
                                    has2019 = true;
                                } else if (originData.equals(yunchengCodes[5])) {
                                    hasThreeMonths = true;
                                    timeByItem.put(originData, timeData1);
                                } else if (originData.equals(yunchengCodes[6])) {
                                    hasLifetime = true;
                                    timeByItem.put(originData, timeData1);
                                } else if (originData.equals(yunchengCodes[7])) {
                                    timeByItem.put(originData, timeData1);
                                } else if (originData.equals(yunchengCodes[0]) || originData.equals(yunchengCodes[1])) {
                                    if (monthFlags == null) {
                                        // Shared with markMonths, so whichever path runs first
                                        // creates the table.
                                        monthFlags = new boolean[2][12];
                                    }
                                    String data_time = order.getString("buyliuyue_time");
                                    if (data_time != null && !data_time.isEmpty()) {
                                        // The expected form is year-month or year-start~end. For
                                        // example "Y-3~5" with Y equal to the current lunar year
                                        // marks row 0, columns 2 to 4.
                                        String[] datas = data_time.split("[-]");
                                        int year = 0;
                                        try {
                                            year = Integer.parseInt(datas[0]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        int lunar_year = Lunar.getInstance().getLunarYear();
                                        // Only the current lunar year and the next one fit in the
                                        // two-row table, giving row offsets 0 and 1.
                                        if (year >= lunar_year && year <= lunar_year + 1) {
                                            int month;
                                            int month2;
                                            if (datas[1] == null || datas[1].isEmpty()) {
                                                // Skips the rest of this order and moves to the next
                                                // one, not just this branch.
                                                continue;
                                            }
                                            String rangeMoon;
                                            if ((rangeMoon = datas[1]).split("[~]").length >= 2) {
                                                month = Integer.parseInt(rangeMoon.split("[~]")[0]);
                                                month2 = Integer.parseInt(rangeMoon.split("[~]")[1]);
                                            } else {
                                                month = Integer.parseInt(datas[1]);
                                                month2 = Integer.parseInt(datas[1]);
                                            }
                                            // Month numbers 13 to 24 are folded back to 1 to 12
                                            // before indexing. For example, 14 becomes column 1.
                                            if (month > 12) {
                                                month -= 12;
                                            }
                                            if (month2 > 12) {
                                                month2 -= 12;
                                            }
                                            // An end month lower than the start month makes the
                                            // loop run zero times, so nothing is marked.
                                            for (int i = 0; i < month2 - month + 1; i++) {
                                                msg = year + " " + lunar_year + " " + (year - lunar_year);
                                                monthFlags[year - lunar_year][month + i - 1] = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Applied after all orders, and only where a section is still unset, so a direct grant is
        // never cleared by the bitmask.
        if (hasLegacyOrder) {
            // 老订单按购买标记位补全各分区的购买状态
            if (!sectionFlags[2][0])
                sectionFlags[2][0] = (flagBits & 0xF00) != 0;
            if (!sectionFlags[3][0])
                sectionFlags[3][0] = (flagBits & 0xF000) != 0;
            if (!sectionFlags[1][0])
                sectionFlags[1][0] = sectionFlags[1][1] = sectionFlags[1][2] = sectionFlags[1][3] = (flagBits & 0xF0000) != 0;
            if (!sectionFlags[0][0])
                sectionFlags[0][0] = sectionFlags[0][1] = (flagBits & 0xF0000000L) != 0;
            // Section 4 has no fill-in here and can come only from direct grants.
            if (!sectionFlags[5][0])
                sectionFlags[5][0] = (flagBits & 0xF000000000L) != 0;
            if (!purchasedAll)
                purchasedAll = (flagBits & 0xF00000000L) != 0;
        }
    }

    /**
     * Legacy version of the month parsing. The base year is fixed at 2017, and there is no folding
     * of months above 12.
     */
    private void markMonths(OrderMap order, String key) {
        if (monthFlags == null) {
            monthFlags = new boolean[2][12];
        }

        String value = order.getString(key);
        String[] languages = value.split("[-]");
        int year = 0;
        try {
            year = Integer.parseInt(languages[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Years 2017 and 2018 map to rows 0 and 1. For example, "2018-3~5" marks row 1, columns 2
        // to 4.
        if (year >= 2017 && year <= 2018) {
            int month, month2;
            // Splits the month part on "~"; a single month gives a range of one.
            if (languages[1].split("[~]").length >= 2) {
                month = Integer.parseInt(languages[1].split("[~]")[0]);
                month2 = Integer.parseInt(languages[1].split("[~]")[1]);
            } else {
                month = Integer.parseInt(languages[1]);
                month2 = Integer.parseInt(languages[1]);
            }
            for (int i = 0; i < month2 - month + 1; i++) {
                monthFlags[year - 2017][month + i - 1] = true;
            }
        }
    }

    /**
     * Each grant helper sets its own year or period flag and then unlocks every section through
     * grantAll.
     */
    private void grant2017() {
        has2017 = true;
        grantAll();
    }

    private void grant2018() {
        has2018 = true;
        grantAll();
    }

    private void grant2019() {
        has2019 = true;
        grantAll();
    }

    private void grantThreeMonths() {
        hasThreeMonths = true;
        grantAll();
    }

    private void grantLifetime() {
        hasLifetime = true;
        grantAll();
    }

    /**
     * Sets purchasedAll and every slot of all six section rows, matching the row lengths in
     * sectionFlags.
     */
    private void grantAll() {
        purchasedAll = true;
        sectionFlags[0][0] = true;
        sectionFlags[0][1] = true;
        sectionFlags[1][0] = true;
        sectionFlags[1][1] = true;
        sectionFlags[1][2] = true;
        sectionFlags[1][3] = true;
        sectionFlags[2][0] = true;
        sectionFlags[3][0] = true;
        sectionFlags[4][0] = true;
        sectionFlags[5][0] = true;
    }

    /**
     * 累加购买标记位
     */
    public void addFlags(long flags) {
        // Bitwise OR, so repeated or overlapping codes only add bits and never remove them.
        flagBits = flags | flagBits;
    }

    public boolean hasSection4() {
        return sectionFlags[4][0];
    }

    /**
     * True only when both items of section 0 are owned, whether granted directly or filled in from
     * the bitmask.
     */
    public boolean hasSection0Full() {
        return sectionFlags[0][0] && sectionFlags[0][1];
    }

    public boolean hasSection0B() {
        return sectionFlags[0][1];
    }

    public boolean hasSection0A() {
        return sectionFlags[0][0];
    }

    /**
     * 是否购买了所有产品
     */
    public boolean hasAll() {
        return purchasedAll;
    }

    /**
     * Requires all four items of section 1.
     */
    public boolean hasSection1Full() {
        return sectionFlags[1][0] && sectionFlags[1][1] && sectionFlags[1][2] && sectionFlags[1][3];
    }

    public boolean hasSection1B() {
        return sectionFlags[1][1];
    }

    public boolean hasSection1D() {
        return sectionFlags[1][3];
    }

    public boolean hasSection1C() {
        return sectionFlags[1][2];
    }

    public boolean hasSection1A() {
        return sectionFlags[1][0];
    }

    public boolean hasSection3() {
        return sectionFlags[3][0];
    }


    /**
     * 某年某月
     */
    public boolean hasMonth(int year, int month) {
        // Accepts months 13 to 24 by folding them back, the same way new-order parsing does.
        if (month > 12) {
            month -= 12;
        }
        // The year argument is a row offset, not a calendar year. Any offset or month out of
        // range, or a table that was never created, gives false instead of an index error.
        if (monthFlags != null && year < monthFlags.length && month <= 12 && month >= 1 && year >= 0) {
            return monthFlags[year][month - 1];
        }
        return false;
    }

    /**
     * Years 2017, 2018 and 2019 come from dedicated flags. Any other year is true only if some
     * stored time string equals that year's decimal text exactly.
     */
    public boolean hasYear(int year) {
        if (year == 2017)
            return has2017;
        else if (year == 2018)
            return has2018;
        else if (year == 2019) {
            return has2019;
        } else {
            Set<Map.Entry<String, String>> entrySet = timeByItem.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value) && value.equals(String.valueOf(year))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The year argument is a row offset (0 or 1), and the result is true if any month in that row
     * is marked.
     */
    public boolean hasMonthsInYear(int year) {
        if (monthFlags == null)
            return false;
        // Unlike hasMonth, the offset is not bounds-checked, so callers must pass 0 or 1.
        boolean[] months = monthFlags[year];
        for (int i = 0; i < months.length; i++) {
            if (monthFlags[year][i])
                return true;
        }
        return false;
    }

    public boolean hasSection5() {
        return sectionFlags[5][0];
    }

    public boolean hasSection2() {
        return sectionFlags[2][0];
    }
}

/*
 * Stores each order as a serialized blob in the orders table of the user database, keyed by
 * fingerprint, and reads back every order stored under one fingerprint.
 */
package order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.order.OrderMap;
import oms.mmc.user.UserManager;

/**
 * 订单存储：与用户同库的 orders 表，按用户指纹存取。
 */
public class OrderManager {

    public static void addOrder(Context context, OrderMap order) {
        ContentValues values = new ContentValues();
        values.put("fingerprint", order.getFingerPrint());
        values.put("data", UserManager.Database.toBytes(order));
        // Inserts a new row on every call.
        UserManager.getDatabase(context).getWritableDatabase().insert("orders", null, values);
    }

    public static void saveOrder(Context context, OrderMap order) {
        // Inserts a new row, the same as addOrder.
        addOrder(context, order);
    }

    public static List<OrderMap> getOrders(Context context, String fingerPrint) {
        List<OrderMap> orders = new ArrayList<>();
        // The try-with-resources block closes the cursor even if deserializing a row throws.
        try (Cursor cursor = UserManager.getDatabase(context).query("orders", new String[]{"data"}, "fingerprint=?",
                new String[]{fingerPrint}, "rowid")) {
            while (cursor.moveToNext()) {
                orders.add((OrderMap) UserManager.Database.fromBytes(cursor.getBlob(0)));
            }
        }
        return orders;
    }
}

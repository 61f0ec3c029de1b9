package oms.mmc.pay.util;

import oms.mmc.util.DebugFlags;

/**
 * The pay screens' log: written only while debug is on.
 */
public class PayLog {

    public static void i(String tag, String msg) {
        DebugFlags.log(tag, msg);
    }
}

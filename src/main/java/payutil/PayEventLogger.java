package payutil;

import oms.mmc.util.DebugFlags;

/**
 * Logs the pay screen's events.
 */
public class PayEventLogger {

    public static void log(String eventId, String label) {
        DebugFlags.log(eventId, label);
    }
}

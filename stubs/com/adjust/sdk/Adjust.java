/* Stand-in for the Adjust attribution SDK (not served): there is no Adjust service here, so events go nowhere. */
package com.adjust.sdk;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
    }
}

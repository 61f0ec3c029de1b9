/*
 * Declares an empty final class with no members.
 */
package oms.mmc.pay.wxpay;

public final class WXPayMarker {
}

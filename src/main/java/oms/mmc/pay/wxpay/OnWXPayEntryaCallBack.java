package oms.mmc.pay.wxpay;

import oms.mmc.pay.OnPayLinstener;

/**
 * What the WeChat result screen reports to the payment that waits for it.
 */
public interface OnWXPayEntryaCallBack extends OnPayLinstener {
}

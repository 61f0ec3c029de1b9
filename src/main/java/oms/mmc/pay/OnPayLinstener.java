package oms.mmc.pay;

/**
 * How a pay channel reports its payment.
 */
public interface OnPayLinstener {

    void onInitFinished();

    void onPaySuccessed(String result);

    void onPayFailture(String result, String message);

    void onPayCancel(String result);
}

/*
 * Payment entry activity whose behaviour comes wholly from WXPayActivity.
 */
package com.velviria.gmother.bazihehun.wxapi;

import com.talvavan.pay.wx.WXPayActivity;

public class WXPayEntryActivity extends WXPayActivity {
}

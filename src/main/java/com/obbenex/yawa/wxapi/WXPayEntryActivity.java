/*
 * An empty activity inheriting all behavior from the weixin payment callback base.
 */
package com.obbenex.yawa.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}

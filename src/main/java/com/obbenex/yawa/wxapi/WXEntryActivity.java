/*
 * An empty activity inheriting all behavior from the weixin OAuth callback base.
 */
package com.obbenex.yawa.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}

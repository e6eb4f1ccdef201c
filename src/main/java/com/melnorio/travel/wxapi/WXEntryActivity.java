package com.melnorio.travel.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信登录授权回调类
 */
public class WXEntryActivity extends WXCallbackActivity {}

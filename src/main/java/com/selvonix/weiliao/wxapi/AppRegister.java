/*
 * Broadcast receiver that, on any broadcast it gets, creates a WeChat API handle from the
 * receiving context and registers the app with it.
 */
package com.selvonix.weiliao.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description:微信注册
 */
public class AppRegister extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("");
    }
}

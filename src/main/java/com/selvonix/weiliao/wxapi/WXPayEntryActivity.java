/*
 * Receives WeChat's answer to a payment the app started and turns it into a short toast, and a
 * paid result also goes out as a broadcast. The activity has no layout: onCreate and onNewIntent
 * both pass their intent to the SDK handle, which calls back onResp, and onResp finishes the
 * activity whatever the answer was.
 */
package com.selvonix.weiliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description:微信支付结果. WeChat hands the pay result only to this activity; a paid result is
 * broadcast as com.selvonix.weiliao.wechat_pay_close (data "colse"), on which the recharge and
 * VIP screens close.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The handle must exist before handleIntent runs, and onNewIntent reuses this same field
        // for later results.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result rather than the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {
    }

    @Override
    public void onResp(BaseResp resp)
    {
        // Responses of any other type skip the toasts but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            // 0 is the SDK's success code and -2 is the user cancelling; any other code counts as
            // a failed payment.
            if (resp.errCode == 0)
            {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("com.selvonix.weiliao.wechat_pay_close");
                intent.putExtra("data", "colse");
                sendBroadcast(intent);
            }
            else if (resp.errCode == -2)
            {
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Finishing here closes the screen after every response, so it never stays on top of the
        // app.
        finish();
    }
}

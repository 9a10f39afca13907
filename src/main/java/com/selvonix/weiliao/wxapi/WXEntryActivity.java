/*
 * Activity that receives WeChat callbacks through the ShareSDK handler base class. Incoming
 * requests of three command types are shown as short toasts, a message-fetch request brings this
 * app's own launcher screen up, and a response with type code 5 is toasted with its error code and
 * text before the activity closes.
 */
package com.selvonix.weiliao.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.selvonix.weiliao.widget.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * @Description:微信操作类
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler
{
    @Override
    public void onReq(BaseReq req)
    {
        // Only the three listed command types produce a toast naming the command; any other
        // request type is ignored.
        switch (req.getType())
        {
        case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
            Toast.makeText(this, "COMMAND_GETMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
            break;
        case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
            Toast.makeText(this, "COMMAND_SHOWMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
            break;
        case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
            Toast.makeText(this, "COMMAND_LAUNCH_BY_WX", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg)
    {
        // Starts this package's own launch intent, so a message request from WeChat brings this
        // app to the front.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onResp(BaseResp resp)
    {
        // Responses of any other type are ignored and leave the activity open; finish runs only
        // for type 5.
        if (resp.getType() == 5)
        {
            ToastUtil.showLongToast(this, "WXEntryActivity" + resp.errCode + "//" + resp.errStr);
            finish();
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg)
    {
        // The null checks and the type test guard the cast; a message without an app-extend object
        // shows nothing.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject))
        {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}

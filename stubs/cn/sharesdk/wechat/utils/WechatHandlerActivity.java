// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (not served on Maven
// Central). It hands the intent WeChat started it with to the served WeChat open SDK, passes
// "show message" and "get message" requests to the subclass's hooks and every request and
// response to the subclass when it is an IWXAPIEventHandler, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WechatHandlerActivity extends Activity {

    public abstract void onGetMessageFromWXReq(WXMediaMessage msg);

    public abstract void onShowMessageFromWXReq(WXMediaMessage msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof ShowMessageFromWX.Req) {
                    onShowMessageFromWXReq(convert(((ShowMessageFromWX.Req) req).message));
                } else if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(null);
                }
                if (WechatHandlerActivity.this instanceof IWXAPIEventHandler) {
                    ((IWXAPIEventHandler) WechatHandlerActivity.this).onReq(req);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                if (WechatHandlerActivity.this instanceof IWXAPIEventHandler) {
                    ((IWXAPIEventHandler) WechatHandlerActivity.this).onResp(resp);
                }
            }
        });
        finish();
    }

    private static WXMediaMessage convert(com.tencent.mm.opensdk.modelmsg.WXMediaMessage source) {
        if (source == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (source.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            com.tencent.mm.opensdk.modelmsg.WXAppExtendObject ext =
                    (com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) source.mediaObject;
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = ext.extInfo;
            msg.mediaObject = obj;
        }
        return msg;
    }
}

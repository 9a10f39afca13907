// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which is not served on Maven Central.
// It hands out one platform object per name (QQ, QZone, Wechat, WechatMoments, SinaWeibo) and
// contacts no service. An unknown name gives null.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized void initSDK(Context context) {
        if (platforms.isEmpty()) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            add(new QQ(app));
            add(new QZone(app));
            add(new Wechat(app));
            add(new WechatMoments(app));
            add(new SinaWeibo(app));
        }
    }

    public static synchronized void stopSDK() {
        platforms.clear();
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        initSDK(context);
        return platforms.get(name);
    }

    private static void add(Platform platform) {
        platforms.put(platform.getName(), platform);
    }
}

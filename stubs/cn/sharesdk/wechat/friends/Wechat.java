// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat), which is not served on Maven Central.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}

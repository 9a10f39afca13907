/*
 * Turns share callbacks into messages sent through UIHandler, with the activity as the callback.
 * Cancel sends what 0, error logs the platform and sends what 1, and completion sends arg1 1 with
 * the action in arg2 and the platform as obj.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
	final NetGameActivity activity;

	ShareActionListener(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, activity);
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// Completion keeps the default what of 0, which cancel also uses; arg1 set to 1 is what
		// tells them apart.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, activity);
	}

	public void onError(Platform platform, int action, Throwable error) {
		Message msg = new Message();
		msg.what = 1;
		LogUtils.logInfo(platform + "");
		UIHandler.sendMessage(msg, activity);
	}
}

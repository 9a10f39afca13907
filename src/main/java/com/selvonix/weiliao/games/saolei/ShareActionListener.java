/*
 * Turns share SDK callbacks into Messages and routes them to SaoLeiActivity.handleMessage on the
 * UI thread. Only an error sets what to 1, which is the value handleMessage toasts on. Completion
 * fills arg1, arg2 and obj instead.
 */
package com.selvonix.weiliao.games.saolei;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener{
	
	final SaoLeiActivity activity;
	ShareActionListener(SaoLeiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, activity);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		// The value goes in arg1, so what stays 0, just as it is for a cancel.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;	
		UIHandler.sendMessage(msg, activity);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		Message msg = new Message();
		msg.what = 1;
		LogUtils.logInfo(""+platform);
		UIHandler.sendMessage(msg, activity);
	}

}

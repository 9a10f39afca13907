/*
 * Turns share-window results into messages for the win activity's handleMessage, sent through
 * UIHandler. Only an error sets what to 1, which shows the failure toast. Cancel and completion
 * leave what at 0. Completion also puts its success flag, the action and the platform in arg1,
 * arg2 and obj. Every message ends with the share window being closed.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 分享结果回调，交给 CoverWinActivity 处理
 */
class SharePlatformListener implements PlatformActionListener {

	final CoverWinActivity activity;
	
	SharePlatformListener(CoverWinActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onCancel(Platform platform, int action) {
		Message message = new Message();
		message.what = 0;
		UIHandler.sendMessage(message, activity);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Message message = new Message();
		message.arg1 = 1;// 标识成功
		message.arg2 = action;
		message.obj = platform;
		UIHandler.sendMessage(message, activity);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message message = new Message();
		message.what = 1;// 表明是 失败
		LogUtils.logInfo(platform + "");
		UIHandler.sendMessage(message, activity);
	}

}

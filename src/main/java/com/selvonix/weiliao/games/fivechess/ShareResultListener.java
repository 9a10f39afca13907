/*
 * Receives share outcomes and passes each one to the activity as a Message through UIHandler. The
 * activity must decode the fields set in each method to tell the outcomes apart.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
	final FiveChessActivity activity;
	
	ShareResultListener(FiveChessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		//取消
		Message msg = new Message();
		// Cancel sets what to 0. Completion also leaves what at 0 but sets arg1 to 1, so the
		// activity must check arg1 to tell completion from cancel.
		msg.what = 0;
		UIHandler.sendMessage(msg, this.activity);
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
          Message msg = new Message();
          msg.arg1 = 1;
          // arg2 holds the action code and obj holds the platform, so the handler can see which
          // share finished.
          msg.arg2 = action;
          msg.obj = platform;
          UIHandler.sendMessage(msg, this.activity);
	}

	public void onError(Platform platform, int action, Throwable error) {
		Message msg = new Message();
		msg.what = 1; 
		// Only the platform is logged, and the Throwable is not sent on.
		LogUtils.logInfo("" + platform);
		UIHandler.sendMessage(msg, this.activity);
	}
}

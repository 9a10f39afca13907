/*
 * Runs on the UI thread and routes a socket reply by code. 20001 goes to handleRoomResponse and
 * 20012 to handleRoomCreated; 20003 and 20014 are dropped, and every other code goes to
 * LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class SocketCommandRunnable implements Runnable {
	final MainSocketListener parent;
	final int code;
	final String data;

	SocketCommandRunnable(final MainSocketListener parent, final int code, final String data) 
	{
		this.parent = parent;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		LogUtils.logInfo("PKClient:" + this.code);
		
		Intent intent = new Intent();
		switch (this.code) {
			case 20001:
				this.parent.activity.handleRoomResponse(this.data);
				
				break;

			case 20003:
				break;

			case 20014:
				break;

			case 20012:
				this.parent.activity.handleRoomCreated(this.data);
				
				break;
				
			default:
				LoginUtils.dispatchMessage(this.parent.activity, this.data, this.code);
				break;
		}
		
		// This success line is logged after every code, including the dropped ones.
		LogUtils.logInfo("发送socket成功了");
	}
}

/*
 * Posts message 0 to NetGameMoreActivity's handler, so loadGameList runs on the handler's thread
 * rather than on the caller's.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

class NetGameMoreRefreshRunnable implements Runnable {

	final NetGameMoreActivity activity;
	
	NetGameMoreRefreshRunnable( NetGameMoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		activity.handler.sendMessage(msg);

	}

}

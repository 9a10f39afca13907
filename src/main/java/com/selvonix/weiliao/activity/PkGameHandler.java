/*
 * Main-thread handler for NetPKGameActivity. Message 1 loads the game web view. Message 0, only
 * when ready, loads the next numbered local HTML page.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class PkGameHandler extends Handler {


	final NetPKGameActivity activity;

    PkGameHandler(NetPKGameActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.ready) {
				// With pendingCount 3 this loads 3.html, and the count becomes 4 even when webView
				// is null. When not ready, the return skips super.handleMessage.
				String urlString = "file:///sdcard/outputHtml/html/" + Integer.toString(activity.pendingCount) + ".html";
				if (null != activity.webView) {
					activity.webView.loadUrl(urlString);
				}
				activity.pendingCount = activity.pendingCount + 1;
			} else {
				return;
			}
			break;

		case 1:
			activity.loadGameWebView();
			break;
		}
		super.handleMessage(msg);
	}

	
	
}

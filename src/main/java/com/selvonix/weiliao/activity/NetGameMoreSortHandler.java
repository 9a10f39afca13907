/*
 * Handles message 0, sent by NetGameMoreSortListHandler after it fills gameNameList. It hides the
 * tab strip when the list holds exactly one category and shows it otherwise, then builds the tabs.
 * MyHandler's handling runs first.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.handler.MyHandler;

class NetGameMoreSortHandler extends MyHandler {

	final NetGameMoreSortActivity activity;
	
	NetGameMoreSortHandler( NetGameMoreSortActivity activity, Activity mActivity){
		super(mActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.gameNameList.size() == 1) {

				activity.tabStrip.setVisibility(View.GONE);
			} else {

				activity.tabStrip.setVisibility(View.VISIBLE);
			}
			activity.initTabs();
			break;
		}
	}

}

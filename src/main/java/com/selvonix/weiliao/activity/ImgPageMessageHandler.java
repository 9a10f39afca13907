/*
 * Routes the image viewer's messages: code 0 builds the pages through initPages, and code 1 shows
 * the toast for a saved image.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.MToast;

import org.json.JSONException;

/**
 * 图片显示Activity的Handler
 */
class ImgPageMessageHandler extends MyHandler {
	final ImgPageActivity activity;
	ImgPageMessageHandler(ImgPageActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			try {
				// A JSONException from initPages is swallowed, so the pages stay unbuilt.
				activity.initPages();
			} catch (JSONException e) {

			}
			break;
		case 1:
			MToast.show(activity, "保存成功", Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}
}

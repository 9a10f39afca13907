/*
 * Reports the result of the game-circle post from uploadSharePost as a toast. It decodes the body
 * as UTF-8 JSON and plays the slide transition on success. Each toast checks isFinishing first, so
 * no toast appears after the activity has started closing.
 */
package com.selvonix.weiliao.games.saolei;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 分享后主界面处理
 *
 */
class ShareResponseHandler extends AsyncHttpResponseHandler {	
	final SaoLeiActivity activity;

	ShareResponseHandler(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// An HTTP failure, such as a network error or a non-2xx status, shows the same failure
		// toast.
		if(!activity.isFinishing()){
		MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			if(!activity.isFinishing()){
				String response = new String(responseBody, "utf-8");
				
				JSONObject json = new JSONObject(response);
				LogUtils.logDebug(response);; 
				// Only status "200" counts as success. Decoding or parse errors are logged and
				// shown as a failure.
				if("200".equals(json.optString("status"))){
					MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
					// The transition only takes effect next to the activity's next start or
					// finish.
					activity.overridePendingTransition(R.anim.activity_translate_in,R.anim. activity_translate_out);
				}else{
					MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
				}
			}
			
		} catch (Exception e) {
			LogUtils.logDebug("share response error: " + e);
			if(!activity.isFinishing()){
				MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
			}
		}		
	}
}

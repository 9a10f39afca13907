/*
 * Handles the game list HTTP response for NetGameMoreActivity. A failure only stops the list
 * refresh. On success the body is decoded as UTF-8 and the refresh is stopped. When the JSON
 * status is "200", the text is cached under "game_name_more" and passed as message 1 to the
 * activity handler for parsing.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NetGameMoreListHandler extends AsyncHttpResponseHandler {

	final NetGameMoreActivity activity;


	NetGameMoreListHandler( NetGameMoreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						  Throwable arg3) {
		activity.listView.stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data;
			data = new String(responseBody, "utf-8");
			LogUtils.logInfo("list_result = " + data);
			activity.listView.stopRefresh();
			JSONObject json = new JSONObject(data);
			// optString returns "" when status is absent, so such a body is neither cached nor
			// forwarded.
			String status = json.optString("status");
			if ("200".equals(status)) {
				FileUtils.writeFile(activity, "game_name_more", data);
				Message m = new Message();
				m.what = 1;
				m.obj = data;
				activity.handler.sendMessage(m);
			}
		} catch (UnsupportedEncodingException e) {

		} catch (JSONException e) {

		}
	}

}

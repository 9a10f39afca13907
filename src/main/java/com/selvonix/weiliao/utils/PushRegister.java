/*
 * Posts the given registration ID, together with the uid and token read from SharedPrefs, to the
 * user-update endpoint through AsyncHttpClient. The call returns at once, and the reply goes to
 * RegisterResponseHandler.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class PushRegister {
	/**
	 * 更新信息
	 * @param context
	 * @param registerID
	 */
	public static void register(String registerID,Context context) {
		String url = ApiConfig.userUpdateDetail;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(context, "uid"));
		params.put("auth_key", SharedPrefs.getString(context, "token"));
		params.put("registrationID", registerID);
		client.post(url, params, new RegisterResponseHandler(context));
	}
}

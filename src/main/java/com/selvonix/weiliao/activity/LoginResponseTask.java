/*
 * Runnable that handles a login reply on the UI thread after registration. It parses the JSON
 * reply. On status "200" it forwards the reply to MainActivity.instance through LoginUtils and
 * saves pwd_is_true as "1". On any other status it saves "0" and removes the stored username and
 * password.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseTask implements Runnable {
	final RegisterFinishSocketResponse listener;

	final String json;

	final int type;

	LoginResponseTask(RegisterFinishSocketResponse listener, String json, int type) {
		this.listener = listener;
		this.json = json;
		this.type = type;
	}

	@Override
	public void run() {
		LogUtils.logInfo("登录");
		LogUtils.logInfo(json);

		JSONObject jsonObject;
		// If the reply is not valid JSON, nothing is dispatched or saved.
		try {
			jsonObject = new JSONObject(json);
			LogUtils.logInfo("====login===" + json);
			String status = jsonObject.optString("status");
			if ("200".equals(status)) {
				LogUtils.logInfo("登录");
				LoginUtils.dispatchMessage(MainActivity.instance, json, type);
				SharedPrefs.savePref(listener.activity, "pwd_is_true", "1");
			} else {
				LogUtils.logInfo("登录失败");
				SharedPrefs.savePref(listener.activity, "pwd_is_true", "0");
				SharedPrefs.remove(listener.activity, "username");
				SharedPrefs.remove(listener.activity, "pwd");
				LogUtils.logInfo("===txt======" + json);
			}
		} catch (JSONException e) {
		}
	}
}

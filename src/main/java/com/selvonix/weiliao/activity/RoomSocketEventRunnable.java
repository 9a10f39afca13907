/*
 * Runs on the UI thread and routes one RoomActivity socket response by its code. 20003, 20011,
 * 20012 and 20027 go to onEnterRoomResult, 20004 to onReadyResult, 20005 to onGameStartResult,
 * 20007 to requestRoomRefresh and 20015 to parseRoomPlayers. Any other code goes to
 * LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import org.json.JSONException;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class RoomSocketEventRunnable implements Runnable {
	
	final RoomSocketResponder outer;
	final int code;
	final String result;
	
	RoomSocketEventRunnable(final RoomSocketResponder outer, final int code, final String result) {
		this.outer = outer;
		this.code = code;
		this.result = result;
	}
	
	@Override
	public void run() {
		LogUtils.logInfo("client:" + code + "result:" + result);
		switch (code) {
		case 20003:
			outer.activity.onEnterRoomResult(result);
			break;
		case 20004:
			outer.activity.onReadyResult(result);
			break;
		case 20005:
			outer.activity.onGameStartResult(result);
			break;
		case 20007:
			outer.activity.requestRoomRefresh(result);
			break;
		case 20011:
			outer.activity.onEnterRoomResult(result);
			break;
		case 20012:
			outer.activity.onEnterRoomResult(result);
			break;
		case 20015:
			LogUtils.logInfo("==txt=" + result);
			try {
				// A JSON error while parsing the player list is swallowed here.
				outer.activity.parseRoomPlayers(result);
			} catch (JSONException ignored) {
			}
			break;
		case 20027:
			outer.activity.onEnterRoomResult(result);
			break;
		default:
			LoginUtils.dispatchMessage(outer.activity, result, code);
			break;
		}
	}
}

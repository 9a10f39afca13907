/*
 * Runs on the UI thread and dispatches a socket reply by response code to the matching activity
 * handler. Code 20000 also goes to LoginUtils.dispatchMessage. When its JSON status is "200", a
 * play-again packet for the current game and room is sent. Codes not listed are ignored.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class SocketResponseRunnable implements Runnable {
	final int responseCode;
	final String response;
	final SocketResponseListener owner;

	SocketResponseRunnable(SocketResponseListener owner, int responseCode,
			String response) {
		this.owner = owner;
		this.responseCode = responseCode;
		this.response = response;
	}

	@Override
	public void run() {
		switch (responseCode) {
		case 20003:
			owner.activity.onRoomInfo(response);
			break;
		case 20000:
			try {
				LoginUtils.dispatchMessage(owner.activity, response, responseCode);
				JSONObject jsonObj = new JSONObject(response);
				// A missing status never equals "200", so no packet is sent; malformed JSON is
				// caught and ignored.
				if ("200".equals(jsonObj.optString("status"))) {
					Packet gamePacket = new Packet();
					// The last argument is the level read from shared preferences under the key
					// level.
					gamePacket.pack(PacketBuilder.buildAgainGamePacket(
							owner.activity, owner.activity.gameId,
							MainActivity.instance.gameName,
							MainActivity.instance.gameUrl,
							MainActivity.instance.roomName,
							MainActivity.instance.roomTitle,
							SharedPrefs.getString(owner.activity, "level")));
					MainActivity.instance.socketClient.send(gamePacket);
				}
			} catch (JSONException e) {
			}
			break;
		case 20006:
			owner.activity.onScoreReceived(response);
			break;
		case 20007:
			owner.activity.onPlayerLeft(response);
			break;
		case 20010:
			owner.activity.onPlayerFinished(response);
			break;
		default:
			break;
		}
	}
}

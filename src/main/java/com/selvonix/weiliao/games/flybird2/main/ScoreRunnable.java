/*
 * Routes one socket reply, identified by what, to the network game activity. Room info, game-over
 * scores, player-left and score updates each go to their own method. Code 20000 goes to
 * LoginUtils.dispatchMessage. A status of "200" in its JSON then sends a play-again packet built
 * from MainActivity's current game and room fields. Any other code is only logged.
 */
package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class ScoreRunnable implements Runnable {
	final NetSocketResponseListener owner;
	final String response;
	final int what;
	ScoreRunnable(NetSocketResponseListener owner, String response, int what) {
		this.owner = owner;
		this.response = response;
		this.what = what;
	}
	@Override
	public void run() {
		LogUtils.logInfo(response);
		switch (what) {
		case 20003:
			// 房间信息
			owner.activity.onRoomInfo(response);
			break;
		case 20010:
			// 用户分数信息
			owner.activity.handleGameOverMessage(response);
			break;
		default: {
			try {
				if(what == 20000){
						LoginUtils.dispatchMessage(owner.activity, response, what);
						// A reply that is not valid JSON raises JSONException, which is caught, so
						// no packet is sent.
						if ("200".equals(new JSONObject(response).optString("status"))) {
							Packet packet = new Packet();
							packet.pack(PacketBuilder.buildAgainGamePacket(
									owner.activity,
									owner.activity.gameId, 
									MainActivity.instance.gameName,
									MainActivity.instance.gameUrl,
									MainActivity.instance.roomName,
									MainActivity.instance.roomTitle,
									SharedPrefs.getString(owner.activity, "level")));
							// MainActivity.instance and its socketClient must be non-null here.
							MainActivity.instance.socketClient.send(packet);
						}
					}
			} catch (JSONException e) {
			}
		}
		break;
		case 20007:
			// 用户退出
			owner.activity.onPlayerLeft(response);
			break;
		case 20006:
			owner.activity.onScoreUpdate(response);
			break;
		}
	}
}

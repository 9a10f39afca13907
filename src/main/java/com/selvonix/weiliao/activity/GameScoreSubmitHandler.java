/*
 * Handles the server reply to a score submission. On failure it appends the game id, the score and
 * an empty difficulty to a JSON array stored in the single_game_commit file, so the score is kept
 * locally. On a status 200 reply it sets the activity's shareText from the history's barrage
 * messages. When the barrage flag allows it, it also packs a danmu packet from saved prefs, intent
 * extras and history fields and sends it over MainActivity's socket.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameScoreSubmitHandler extends AsyncHttpResponseHandler {
	final NetGameActivity activity;
	final String gameId;
	final String score;

	GameScoreSubmitHandler(NetGameActivity activity, String gameId, String score) {
		this.activity = activity;
		this.gameId = gameId;
		this.score = score;
	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		// File access needs MainActivity.instance as its context; without it the failed score is
		// not saved.
		if (MainActivity.instance != null) {
			String file = FileUtils.readFile(MainActivity.instance, "single_game_commit");
			JSONArray array;
			try {
				// An empty read starts a new array. Otherwise the stored text is parsed and the
				// entry is appended, so a file with two entries holds three afterwards. If the
				// stored text does not parse, control jumps to the catch and the file is not
				// rewritten.
				if (!"".equals(file)) {
					array = new JSONArray(file);
					JSONObject obj = new JSONObject();
					obj.put("game_id", gameId);
					obj.put("score", score);
					obj.put("difficulty", "");
					array.put(obj);
				} else {
					array = new JSONArray();
					JSONObject obj = new JSONObject();
					obj.put("game_id", gameId);
					obj.put("score", score);
					obj.put("difficulty", "");
					array.put(obj);
				}

				if (array != null) {
					FileUtils.writeFile(MainActivity.instance, "single_game_commit", array.toString());
				}
			} catch (JSONException e) { }
		}
	}

	@Override
	public void onSuccess(int i, Header[] headers, byte[] bytes) {
		try {
			// The body is decoded as UTF-8. A missing data or history object throws JSONException,
			// which silently skips the rest.
			String content = new String(bytes, "utf-8");
			LogUtils.logInfo(content);
			JSONObject object = new JSONObject(content);
			if ("200".equals(object.optString("status"))) {
				// shareText is set on every 200 reply, before the barrage check; a top message "A"
				// and a middle message "B" give "#A,B".
				activity.shareText = "#" + object.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + "," + object.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
				// A packet is sent only when is_barrage is "1", the game type is not "5", and both
				// MainActivity.instance and its socket client exist.
				if ("1".equals(object.getJSONObject("data").getJSONObject("history").optString("is_barrage")) && !activity.gameType.equals("5") && MainActivity.instance != null && MainActivity.instance.socketClient != null) {
					String uid = SharedPrefs.getString(MainActivity.instance, "uid");
					// The name and message fields pass through StringCodec.encodeUnicode before
					// packing; uid, portrait, game id and game url are passed unchanged.
					String username = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
					String portrait = object.getJSONObject("data").getJSONObject("history").optString("portrait");
					String nickName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
					String gameIdExtra = activity.getIntent().getStringExtra("game_id");
					String gameName = StringCodec.encodeUnicode(activity.getIntent().getStringExtra("game_name"));
					String gameUrl = activity.getIntent().getStringExtra("game_url");
					String barrageMessage = StringCodec.encodeUnicode(object.getJSONObject("data").getJSONObject("history").optString("barrage_message"));
					String barrageTop = StringCodec.encodeUnicode(object.getJSONObject("data").getJSONObject("history").optString("barrage_top_message"));
					String barrageMiddle = StringCodec.encodeUnicode(object.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message"));
					String barrageBottom = StringCodec.encodeUnicode(object.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message"));
					Packet packet = new Packet();
					packet.pack(PacketBuilder.buildDanMuPacket(uid, username, portrait, nickName, "1", gameIdExtra, gameName, gameUrl, barrageMessage, barrageTop, barrageMiddle, barrageBottom));
					MainActivity.instance.socketClient.send(packet);
				}
			}
		} catch (UnsupportedEncodingException | JSONException e) {
		}
	}
}

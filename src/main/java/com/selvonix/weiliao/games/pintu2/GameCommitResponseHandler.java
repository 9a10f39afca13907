/*
 * Handles the server reply to a score commit. On success it parses the JSON body and builds the
 * activity's share text from the history object's top and middle barrage messages. When that
 * history has is_barrage set to "1" and a socket client exists, it also sends a DanMu packet built
 * from stored user data, intent extras and the encoded barrage messages. On failure it appends the
 * game id, score and difficulty to a JSON array kept in the single_game_commit file.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.activity.MainActivity;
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

class GameCommitResponseHandler extends AsyncHttpResponseHandler {

	final PuzzleImgActivity activity;
	/**
	 * gameId, score and difficulty are read only in onFailure, where they form the entry appended
	 * to the stored array.
	 */
	final String gameId;
	final String score;
	final int difficulty;
	
	GameCommitResponseHandler(PuzzleImgActivity activity, String gameId, String score, int difficulty) {
		this.activity = activity;
		this.gameId = gameId;
		this.score = score;
		this.difficulty = difficulty;
	}

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // A missing data or history object throws JSONException before shareText is set, and
            // the catch below ends the method with no share text and no packet.
            String json = new String(responseBody, "utf-8");
            JSONObject contentJson = new JSONObject(json);
            LogUtils.logInfo(json);
            // optString turns a numeric status into text, so both "200" and 200 in the JSON pass
            // this check.
            if("200".equals(contentJson.optString("status"))){
                
                // optString gives an empty string for a missing key, so when both messages are
                // absent the share text becomes "#," instead of an error.
                activity.shareText = "#" + contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + "," + 
                        contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
                
                if("1".equals(contentJson.getJSONObject("data").getJSONObject("history").optString("is_barrage"))){
                    // If either the main activity instance or its socket client is missing, the
                    // barrage step is skipped without error.
                    if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
                        String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                        // Names and message texts pass through encodeUnicode before packing, while
                        // uid, avatar, game id and game URL go in as they are.
                        String username = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
                        String avatar = contentJson.getJSONObject("data").getJSONObject("history").optString("portrait");
                        String nickname = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
                        String gameid = activity.getIntent().getStringExtra("game_id");
                        String gamename = StringCodec.encodeUnicode(activity.getIntent().getStringExtra("game_name"));
                        String gameUrl = activity.getIntent().getStringExtra("game_url");
                        String content = StringCodec.encodeUnicode(contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_message"));
                        String topMessage = StringCodec.encodeUnicode(contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_top_message"));
                        String middleMessage = StringCodec.encodeUnicode(contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message"));
                        String bottomMessage = StringCodec.encodeUnicode(contentJson.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message"));
                        
                        Packet packet = new Packet();
                        byte[] packetBytes = PacketBuilder.buildDanMuPacket(uid, username, avatar, nickname, "1", gameid, gamename, gameUrl, content, topMessage, middleMessage, bottomMessage);
                        packet.pack(packetBytes);
                        MainActivity.instance.socketClient.send(packet);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
    
    
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if(MainActivity.instance != null){
            try {
                JSONArray commits = null;
                String storedText = FileUtils.readFile(MainActivity.instance, "single_game_commit");
                // A non-empty file is parsed as the existing array and the entry is appended; an
                // empty read starts a new array. For example, one earlier failure plus this one
                // leaves two objects such as {game_id, score, difficulty: 3}.
                if(!"".equals(storedText)){
                    commits = new JSONArray(storedText);
                    JSONObject entry = new JSONObject();
                    entry.put("game_id", gameId);
                    entry.put("score", score);
                    entry.put("difficulty", difficulty);
                    commits.put(entry);
                }else{
                    commits = new JSONArray();
                    JSONObject entry = new JSONObject();
                    entry.put("game_id", gameId);
                    entry.put("score", score);
                    entry.put("difficulty", difficulty);
                    commits.put(entry);
                }
                // The whole array is written back each time, so entries from earlier failures stay
                // next to the new one.
                if(commits != null)
                    FileUtils.writeFile(MainActivity.instance, "single_game_commit", commits.toString());
            } catch (JSONException e) {
            }
            
        }
		// The body can be null on failure, so it is decoded for the log only when present.
		if(responseBody != null){
		    try {
                LogUtils.logInfo("失败" + new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
		}
	}
}

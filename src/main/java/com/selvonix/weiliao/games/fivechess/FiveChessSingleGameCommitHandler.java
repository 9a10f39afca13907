/*
 * HTTP callback for submitting a single-player score. On a response with status "200" it builds
 * shareText from the returned history object and, when that history says is_barrage is "1" and the
 * main socket is available, sends a danmu packet built from stored user data, the intent's game
 * extras and the returned messages. On a transport failure it appends the game id and score to a
 * JSON array kept in the local file single_game_commit.
 */
package com.selvonix.weiliao.games.fivechess;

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

/**
 * 五子棋游戏主活动 - 提交游戏记录 HTTP 响应处理器
 *
 * 成功→按返回的弹幕设置发送弹幕包; 失败→把成绩追加到本地 single_game_commit 记录
 */
class FiveChessSingleGameCommitHandler extends AsyncHttpResponseHandler {
    final FiveChessActivity activity;
    /**
     * gameId and score are used only by onFailure, to build the locally saved record.
     */
    final String gameId;
    final String score;

    FiveChessSingleGameCommitHandler(FiveChessActivity activity, String gameId, String score) {
        this.activity = activity;
        this.gameId = gameId;
        this.score = score;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            LogUtils.logInfo(response);
            // Any status other than "200" ends processing, leaving shareText unchanged.
            if (!"200".equals(json.optString("status"))) {
                return;
            }
            // getJSONObject throws JSONException if data or history is absent; the catch below
            // swallows it, so nothing is updated or sent.
            String isBarrage = json.getJSONObject("data").getJSONObject("history").optString("is_barrage");
            // Built as "#" + top + "," + middle; with top "A" and middle "B" shareText is "#A,B",
            // and a missing field contributes an empty string.
            activity.shareText = "#" + json.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + ","
                    + json.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
            // Sending needs is_barrage exactly "1" plus a live MainActivity instance and socket
            // client; otherwise only shareText is set.
            if ("1".equals(isBarrage)
                    && MainActivity.instance != null
                    && MainActivity.instance.socketClient != null) {
                String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                // Text fields are passed through StringCodec.encodeUnicode before packing, while
                // uid, portrait, game id and URL go in unchanged.
                String userName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
                String portrait = json.getJSONObject("data").getJSONObject("history").optString("portrait");
                String nickName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
                // Game id, name and URL come from the launching intent's extras, not from the
                // response.
                String currentGameId = activity.getIntent().getStringExtra("game_id");
                String currentGameName = StringCodec.encodeUnicode(activity.getIntent().getStringExtra("game_name"));
                String currentGameUrl = activity.getIntent().getStringExtra("game_url");
                String barrageMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_message"));
                String barrageTopMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_top_message"));
                String barrageMiddleMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message"));
                String barrageBottomMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message"));

                Packet danmuPacket = new Packet();
                danmuPacket.pack(PacketBuilder.buildDanMuPacket(uid, userName, portrait, nickName, "1", currentGameId, currentGameName, currentGameUrl, barrageMessage, barrageTopMessage, barrageMiddleMessage, barrageBottomMessage));
                MainActivity.instance.socketClient.send(danmuPacket);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Without a MainActivity instance there is no context for file access, so the failed score
        // is not saved.
        if (MainActivity.instance != null) {
            JSONArray jsonArray;
            String storedText = FileUtils.readFile(MainActivity.instance, "single_game_commit");
            try {
                // An empty file means no saved records yet, so a new array is started; otherwise
                // the stored array gets one more entry, for example one saved record becomes two.
                if (!"".equals(storedText)) {
                    jsonArray = new JSONArray(storedText);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("score", score);
                    jsonObject.put("difficulty", "");
                    jsonArray.put(jsonObject);
                } else {
                    jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("score", score);
                    jsonObject.put("difficulty", "");
                    jsonArray.put(jsonObject);
                }
                if (jsonArray != null) {
                    FileUtils.writeFile(MainActivity.instance, "single_game_commit", jsonArray.toString());
                }
            } catch (JSONException jsonException) {
            }
        }
    }
}

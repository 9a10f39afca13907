/*
 * Handles the reply to a single-player score upload. A failed request appends the game id and
 * score to a JSON array kept in the local file single_game_commit. A reply with status "200"
 * stores a share string built from two barrage messages on the activity and, when is_barrage is
 * "1", sends a barrage packet with the user's and game's details over the main socket.
 */
package com.selvonix.weiliao.games.flybird2.main;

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
 * 上传分数的网络回调
 */
class ScoreUploadResponseHandler extends AsyncHttpResponseHandler {
    final FlyBirdActivity activity;
    final String gameId;
    final String score;

    ScoreUploadResponseHandler(FlyBirdActivity activity, String gameId, String score) {
        this.activity = activity;
        this.gameId = gameId;
        this.score = score;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Nothing is saved when MainActivity.instance is null, since the file is both read and
        // written through it.
        if (MainActivity.instance != null) {
            String content = FileUtils.readFile(MainActivity.instance, "single_game_commit");
            JSONArray array = null;
            try {

                // Both branches add the same object and differ only in the starting array: e.g. a
                // stored array of two entries becomes three, and empty content gives one.
                if (!"".equals(content)) {
                    array = new JSONArray(content);
                    JSONObject object = new JSONObject();
                    object.put("game_id", this.gameId);
                    object.put("score", this.score);
                    object.put("difficulty", "");
                    array.put(object);
                } else {
                    array = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("game_id", this.gameId);
                    object.put("score", this.score);
                    object.put("difficulty", "");
                    array.put(object);
                }
                // A malformed stored file makes the JSONArray constructor throw, so the catch
                // skips this write and the new score is not kept; otherwise the whole array is
                // written back.
                if (array != null) {
                    FileUtils.writeFile(MainActivity.instance, "single_game_commit", array.toString());
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(body);
            LogUtils.logInfo(body);

            // Any status other than "200" leaves shareUrl unchanged and sends nothing.
            if ("200".equals(jsonObject.optString("status"))) {
                // getJSONObject throws when data or history is missing, and the catch below then
                // ends the handler with no change.
                String isBarrage = jsonObject.getJSONObject("data").getJSONObject("history").optString("is_barrage");
                // shareUrl becomes "#" followed by the top and middle barrage messages joined by a
                // comma, e.g. "#top,middle"; optString turns missing keys into empty strings.
                activity.shareUrl = "#" + jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + "," + jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");

                // The packet is sent only when is_barrage is "1" and both the main activity and
                // its socket client exist.
                if ("1".equals(isBarrage) && MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                    String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                    String userName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
                    String icon = jsonObject.getJSONObject("data").getJSONObject("history").optString("portrait");
                    String nickName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
                    // The game id, name and icon come from the extras of the intent that started
                    // the activity, not from the gameId field.
                    String gameId = activity.getIntent().getStringExtra("game_id");
                    String gameName = StringCodec.encodeUnicode(activity.getIntent().getStringExtra("game_name"));
                    String gameIcon = activity.getIntent().getStringExtra("game_url");
                    String barrageMsg = StringCodec.encodeUnicode(jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_message"));
                    String barrageMsgTop = StringCodec.encodeUnicode(jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_top_message"));
                    String barrageMsgMiddle = StringCodec.encodeUnicode(jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message"));
                    String barrageMsgBottom = StringCodec.encodeUnicode(jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message"));
                    Packet packet = new Packet();
                    packet.pack(PacketBuilder.buildDanMuPacket(uid, userName, icon, nickName,
                            "1", gameId, gameName, gameIcon, barrageMsg,
                            barrageMsgTop, barrageMsgMiddle, barrageMsgBottom));
                    MainActivity.instance.socketClient.send(packet);
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}

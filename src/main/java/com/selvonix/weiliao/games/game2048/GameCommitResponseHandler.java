/*
 * Handles the server reply to a single-game score submission. On a "200" status it stores the
 * history's top and middle barrage messages on the activity and, when is_barrage is "1" and
 * MainActivity's socket client exists, builds a barrage packet from saved user data, the launching
 * intent's game extras and the reply, then sends it over the socket. On failure it appends the
 * game id and score to a JSON array kept in the "single_game_commit" file through
 * MainActivity.instance, so the submission is kept locally.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ====Description:游戏分数提交回调监听器
 */
class GameCommitResponseHandler extends AsyncHttpResponseHandler {
    final TwozerofoureightActivity activity;
    /**
     * Used only on the failure path, where they go into the saved record as the strings the caller
     * passed.
     */
    final String gameId, score;

    GameCommitResponseHandler(TwozerofoureightActivity context, final String gameId,
                              final String score) {
        this.activity = context;
        this.gameId = gameId;
        this.score = score;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Decodes the body as UTF-8 and parses it as a JSON object; a body that is not a JSON
            // object makes the handler return without acting.
            String content = new String(responseBody, "utf-8");
            JSONObject jo = new JSONObject(content);
            LogUtils.logInfo(content);
            // Only a status equal to the string "200" counts as success; any other or missing
            // status leaves the activity untouched.
            if ("200".equals(jo.optString("status"))) {
                // getJSONObject throws if data or data.history is missing, which ends the handler
                // before portraitUrl is set.
                String isBarrage = jo.getJSONObject("data").getJSONObject("history").optString("is_barrage");
                // portraitUrl becomes "#", the top message, a comma, then the middle message: top
                // "A" and middle "B" give "#A,B", and missing keys give "#,".
                activity.portraitUrl = "#" + jo.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + ","
                        + jo.getJSONObject("data").getJSONObject("history")
                        .optString("barrage_middle_message");
                // The packet goes out only when is_barrage is exactly "1"; a missing flag reads as
                // an empty string and skips it.
                if ("1".equals(isBarrage)) {

                    // Both checks guard the static MainActivity.instance and its socket client,
                    // which also serves as context for the SharedPrefs reads below.
                    if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                        String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                        // Text fields pass through StringCodec.encodeUnicode before packing, while
                        // uid, portrait, game id and game URL go in as they are.
                        String username = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
                        String portrait = jo.getJSONObject("data").getJSONObject("history").optString("portrait");
                        String name = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
                        // Game id, name and URL come from the extras of the intent that started
                        // the activity, not from the server reply.
                        String gameid = activity.getIntent().getStringExtra("game_id");
                        String gamename = StringCodec.encodeUnicode(activity.getIntent().getStringExtra("game_name"));
                        String gameUrl = activity.getIntent().getStringExtra("game_url");
                        String message = StringCodec.encodeUnicode(jo.getJSONObject("data").getJSONObject("history").optString("barrage_message"));


                        String barrage_top_message = StringCodec.encodeUnicode(jo.getJSONObject("data").getJSONObject("history")
                                .optString("barrage_top_message"));
                        String barrage_middle_message = StringCodec.encodeUnicode(jo.getJSONObject("data").getJSONObject("history")
                                .optString("barrage_middle_message"));
                        String barrage_bottom_message = StringCodec.encodeUnicode(jo.getJSONObject("data").getJSONObject("history")
                                .optString("barrage_bottom_message"));


                        Packet packet = new Packet();
                        // Argument order must match buildDanMuPacket's parameter list; all values
                        // are strings, so a swapped pair would still compile.
                        packet.pack(PacketBuilder.buildDanMuPacket(uid, username, portrait, name, "1",
                                gameid, gamename, gameUrl, message, barrage_top_message,
                                barrage_middle_message, barrage_bottom_message));
                        MainActivity.instance.socketClient.send(packet);
                    }
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Without MainActivity.instance there is no context for file access, so the failed
        // submission is not stored.
        if (MainActivity.instance != null) {
            // Reads the queued submissions; the non-empty branch expects a JSON array, and other
            // text throws JSONException, leaving the file unchanged.
            String oldData = FileUtils.readFile(MainActivity.instance, "single_game_commit");
            try {
                JSONArray jsonArray = null;
                // Appends to the existing array, e.g. a file holding one entry for game 5 becomes
                // a two-entry array after a failure for game 7; difficulty is always stored as an
                // empty string.
                if (!"".equals(oldData)) {
                    jsonArray = new JSONArray(oldData);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("score", score);
                    jsonObject.put("difficulty", "");
                    jsonArray.put(jsonObject);
                } else {
                    // An empty file starts a fresh one-entry array.
                    jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("score", score);
                    jsonObject.put("difficulty", "");
                    jsonArray.put(jsonObject);
                }

                if (jsonArray != null) {
                    // Writes the serialized array, old entries included, under the same file name.
                    FileUtils.writeFile(MainActivity.instance, "single_game_commit", jsonArray.toString());
                }

            } catch (JSONException e) {
            }

        }
    }
}

/*
 * Receives the async HTTP reply to one score submission for gameId and score. A failure appends a
 * game_id, score and difficulty record to the JSON array kept in the "single_game_commit" file, so
 * the score is stored on the device. A success whose JSON status is "200" sets activity.shareTitle
 * from the data.history fields. When is_barrage is also "1", it packs those fields with the user's
 * profile values into a packet and sends it through MainActivity.instance.socketClient. Both paths
 * depend on the static MainActivity.instance, for a Context or for the socket.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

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
 * Handles the reply to a score submission. Failure always resets TetrisActivity.totalScore to 0;
 * success resets it only when the reply parses.
 */
class ScoreCommitResponseHandler extends AsyncHttpResponseHandler {

    final TetrisActivity activity;
    /**
     * Both are held as strings and copied as they are into the failure record.
     */
    final String gameId;
    final String score;

    ScoreCommitResponseHandler(TetrisActivity tetrisActivity, String gameId, String score) {
        this.activity = tetrisActivity;
        this.gameId = gameId;
        this.score = score;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        TetrisActivity.totalScore = 0;
        // Without MainActivity.instance there is no Context to write the file with, so the score
        // is not stored.
        if (MainActivity.instance == null) {
            return;
        }
        // Store the unsent score locally under "single_game_commit".
        String savedCommits = FileUtils.readFile(MainActivity.instance, "single_game_commit");
        JSONArray commits = null;
        try {
            // An existing array is parsed and extended; if the file does not hold a valid array,
            // the JSONException is caught and the file is left as it was.
            if (!"".equals(savedCommits)) {
                commits = new JSONArray(savedCommits);
                JSONObject commit = new JSONObject();
                commit.put("game_id", this.gameId);
                commit.put("score", this.score);
                commit.put("difficulty", "");
                commits.put(commit);
            } else {
                JSONArray newCommits = new JSONArray();
                JSONObject newCommit = new JSONObject();
                newCommit.put("game_id", this.gameId);
                newCommit.put("score", this.score);
                newCommit.put("difficulty", "");
                newCommits.put(newCommit);
                commits = newCommits;
            }
            if (commits != null) {
                // The whole array is rewritten on each failure, so the file gains one record per
                // failed submission, in order.
                FileUtils.writeFile(MainActivity.instance, "single_game_commit", commits.toString());
            }
        } catch (JSONException e) {
        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            LogUtils.logInfo(response);
            if ("200".equals(json.optString("status"))) {
                // getJSONObject throws when data or history is missing, and the catch then skips
                // the totalScore reset below.
                String isBarrage = json.getJSONObject("data").getJSONObject("history").optString("is_barrage");
                // Missing fields read as empty strings, so top "A" and middle "B" give "#A,B", and
                // with both missing the title is "#,".
                this.activity.shareTitle = "#" + json.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + "," + json.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
                // The packet goes out only when is_barrage is "1", MainActivity.instance exists
                // and it has a socketClient.
                if ("1".equals(isBarrage) && MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                    String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                    // Names and message texts pass through StringCodec.encodeUnicode before
                    // packing; uid, portrait, game id and url go in unchanged.
                    String userName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "username"));
                    String portrait = json.getJSONObject("data").getJSONObject("history").optString("portrait");
                    String nickName = StringCodec.encodeUnicode(SharedPrefs.getString(MainActivity.instance, "nick_name"));
                    // Game data comes from this activity's launch intent, which the restart
                    // listeners fill with the same keys.
                    String gameIdExtra = this.activity.getIntent().getStringExtra("game_id");
                    String gameName = StringCodec.encodeUnicode(this.activity.getIntent().getStringExtra("game_name"));
                    String gameUrl = this.activity.getIntent().getStringExtra("game_url");
                    String barrageMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_message"));
                    String barrageTopMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_top_message"));
                    String barrageMiddleMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message"));
                    String barrageBottomMessage = StringCodec.encodeUnicode(json.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message"));
                    Packet packet = new Packet();
                    packet.pack(PacketBuilder.buildDanMuPacket(uid, userName, portrait, nickName, "1", gameIdExtra, gameName, gameUrl, barrageMessage, barrageTopMessage, barrageMiddleMessage, barrageBottomMessage));
                    MainActivity.instance.socketClient.send(packet);
                }
            }
            // This line is reached for any reply that parses, including one whose status is not
            // "200".
            TetrisActivity.totalScore = 0;
        } catch (UnsupportedEncodingException | JSONException unused) {
        }
    }

}

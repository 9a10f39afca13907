/*
 * Receives the response to a score upload. On failure, the score is appended to a JSON array kept
 * in the file single_game_commit. On success, the reply's share text is stored on the activity.
 * When the reply asks for a barrage, a message built from the reply and the user's stored data is
 * sent over MainActivity's socket client.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreUploadHandler extends AsyncHttpResponseHandler {
    SaoLeiActivity activity;
    /**
     * The submitted score and difficulty are kept here so a failed upload can record them.
     */
    String score;
    int difficulty;

    ScoreUploadHandler(SaoLeiActivity activity, String score, int difficulty) {
        this.activity = activity;
        this.score = score;
        this.difficulty = difficulty;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Without MainActivity.instance there is no context for the file, and the score is not
        // recorded.
        if (MainActivity.instance != null) {
            String game_commit = FileUtils.readFile(MainActivity.instance, "single_game_commit");
            // A JSONException, such as unparseable file content, leaves the file unchanged and the
            // score unrecorded.
            try {
                JSONArray jsonArray;
                // An empty file starts a new array; otherwise the stored array is parsed and the
                // new entry appended. Example: a file holding one entry becomes a two-entry array,
                // with game_id fixed at "1".
                if (!"".equals(game_commit)) {
                    jsonArray = new JSONArray(game_commit);
                    JSONObject entry = new JSONObject();
                    entry.put("game_id", "1");
                    entry.put("score", score);
                    entry.put("difficulty", difficulty);
                    jsonArray.put(entry);
                } else {
                    jsonArray = new JSONArray();
                    JSONObject entry = new JSONObject();
                    entry.put("game_id", "1");
                    entry.put("score", score);
                    entry.put("difficulty", difficulty);
                    jsonArray.put(entry);
                }
                if (jsonArray != null) {
                    FileUtils.writeFile(MainActivity.instance, "single_game_commit", jsonArray.toString());
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            LogUtils.logInfo(body);
            // A status other than "200" does nothing.
            JSONObject jsonObject = new JSONObject(body);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                // data.history must exist. If it is missing, getJSONObject throws a JSONException,
                // which is swallowed and leaves shareContent unchanged.
                String is_barrage = jsonObject.getJSONObject("data").getJSONObject("history").optString("is_barrage");
                // shareContent is set on every accepted reply, barrage or not, as "#" + top
                // message + "," + middle message. optString turns a missing field into an empty
                // string.
                activity.shareContent = "#" + jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_top_message") + "," + jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
                // The barrage is sent only when the reply carries "1" and a socket client exists.
                if ("1".equals(is_barrage) && null != MainActivity.instance && null != MainActivity.instance.socketClient) {
                    String uid = SharedPrefs.getString(MainActivity.instance, "uid");
                    String user_name = SharedPrefs.getString(MainActivity.instance, "username");
                    // Name and message fields go through StringCodec.encodeUnicode before packing.
                    // uid, portrait, game_id and game_url are sent unchanged.
                    user_name = StringCodec.encodeUnicode(user_name);
                    String portrait = jsonObject.getJSONObject("data").getJSONObject("history").optString("portrait");
                    String barrage_type = "1";
                    String nick_name = SharedPrefs.getString(MainActivity.instance, "nick_name");
                    nick_name = StringCodec.encodeUnicode(nick_name);
                    // game_id, game_name and game_url come from the extras of the Intent that
                    // started the activity.
                    String game_id = activity.getIntent().getStringExtra("game_id");
                    String game_name = activity.getIntent().getStringExtra("game_name");
                    game_name = StringCodec.encodeUnicode(game_name);
                    String game_url = activity.getIntent().getStringExtra("game_url");
                    String barrage_message = jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_message");
                    barrage_message = StringCodec.encodeUnicode(barrage_message);
                    String barrage_top_message = jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_top_message");
                    barrage_top_message = StringCodec.encodeUnicode(barrage_top_message);
                    String barrage_middle_message = jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_middle_message");
                    barrage_middle_message = StringCodec.encodeUnicode(barrage_middle_message);
                    String barrage_bottom_message = jsonObject.getJSONObject("data").getJSONObject("history").optString("barrage_bottom_message");
                    barrage_bottom_message = StringCodec.encodeUnicode(barrage_bottom_message);
                    // barrage_type is fixed at "1". The packet is built by
                    // PacketBuilder.buildDanMuPacket and sent on MainActivity's socket client.
                    Packet packet = new Packet();
                    packet.pack(PacketBuilder.buildDanMuPacket(uid, user_name, portrait, nick_name, barrage_type, game_id, game_name, game_url, barrage_message, barrage_top_message, barrage_middle_message, barrage_bottom_message));
                    MainActivity.instance.socketClient.send(packet);
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}

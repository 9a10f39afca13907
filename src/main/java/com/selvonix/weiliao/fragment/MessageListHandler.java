/*
 * Pulls the server-side message list and stores every entry locally through MainActivity. For a
 * status "200" response it reads data.messageList as a string and parses that text a second time
 * into an array. Each entry is stored with buildAndStoreMessage and recorded as a session with
 * saveSession. After the loop the friends fragment's refreshInBackground is called once.
 */
package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageListHandler extends AsyncHttpResponseHandler {
    final FriendsFragment messageFragment;

    MessageListHandler(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (responseBody != null) {
            try {
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonString = new String(responseBody, "utf-8");
            JSONObject responseJson = new JSONObject(jsonString);
            String status = responseJson.optString("status");
            if ("200".equals(status)) {
                JSONObject dataJson = responseJson.getJSONObject("data");
                // A malformed or missing messageList throws JSONException, which ends processing
                // before any refresh.
                String messageString = dataJson.getString("messageList");
                JSONArray messageList = new JSONArray(messageString);
                for (int i = 0; i < messageList.length(); i++) {
                    JSONObject message = messageList.getJSONObject(i);
                    // optString gives an empty string for each absent key, so a missing field is
                    // stored empty rather than rejecting the whole entry.
                    String to_portrait = message.optString("to_portrait");
                    String to_uid = message.optString("to_uid");
                    String id = message.optString("id");
                    String from_portrait = message.optString("from_portrait");
                    String from_user_name = message.optString("from_user_name");
                    String seconds = message.optString("seconds");
                    String from_uid = message.optString("from_uid");
                    String msg_type = message.optString("msg_type");
                    String from_nick_name = message.optString("from_nick_name");
                    String to_user_name = message.optString("to_user_name");
                    String is_read = message.optString("is_read");
                    String to_nick_name = message.optString("to_nick_name");
                    String msg = message.optString("msg");
                    String msg_id = message.optString("msg_id");
                    String gift_name = message.optString("gift_name");
                    String gift_url = message.optString("gift_url");
                    String gift_num = message.optString("gift_num");
                    String game_id = message.optString("game_id");
                    String game_name = message.optString("game_name");
                    String game_url = message.optString("game_url");
                    String game_icon_url = message.optString("game_icon_url");
                    // Only the sender nickname is unicode-decoded before storing; the recipient
                    // nickname is passed as received, and the "2", "1" and "" arguments are the
                    // same for every message from this list.
                    MainActivity.instance.buildAndStoreMessage(from_uid, from_user_name,
                            StringCodec.decodeUnicode(from_nick_name), from_portrait, to_uid, to_user_name,
                            to_nick_name, to_portrait, game_id, game_icon_url,
                            game_name, game_url, gift_name, gift_url,
                            gift_num, msg_type, msg_id, "2", "1", is_read, msg, "", seconds);
                    // saveSession receives from_nick_name undecoded, unlike the message record
                    // above, together with a fixed "1" argument.
                    MainActivity.instance.saveSession(from_uid, from_user_name, from_nick_name, from_portrait, "1", msg_type, msg, seconds);
                }
                // The refresh runs once after all entries are stored, not once per message, and is
                // skipped if any entry throws.
                messageFragment.refreshInBackground();
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}

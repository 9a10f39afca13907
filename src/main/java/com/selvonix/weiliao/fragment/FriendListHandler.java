/*
 * Keeps the friend list current from the server while holding a file copy of it. A status "200"
 * response is written to the "friend" file and passed to processFriendList. On failure the stored
 * file is read instead and handed to the same method, so the fragment can still show the last good
 * list.
 */
package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListHandler extends AsyncHttpResponseHandler {
    final FriendsFragment messageFragment;

    FriendListHandler(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Fall back to the cached friend list
        try {
            String jsonString = FileUtils.readFile(messageFragment.context, "friend");
            // An empty read result is skipped rather than parsed, and a corrupt stored file is
            // dropped by the JSONException catch.
            if (!"".equals(jsonString)) {
                JSONObject myFriendJson = new JSONObject(jsonString);
                messageFragment.processFriendList(myFriendJson);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonString = new String(responseBody, "utf-8");
            LogUtils.logInfo("好友列表" + jsonString);
            JSONObject myFriendJson = new JSONObject(jsonString);
            String status = myFriendJson.optString("status");
            if ("200".equals(status)) {
                // The file is written before processing, so it holds the newest server copy even
                // if processFriendList then throws.
                FileUtils.writeFile(messageFragment.context, "friend", myFriendJson.toString());
                messageFragment.processFriendList(myFriendJson);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}

/*
 * Parses a friend search response. On status "200" it refills SearchActivity.friendList from
 * data.friend_list. It then sends what 1 to the activity's handler if any friends were found, or
 * -1 if the list is empty; SearchResultHandler shows the list for 1 and the empty view for -1. A
 * failure, a non-200 status or a parse error sends no message, so the screen stays as it was.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchFriendResponseHandler extends AsyncHttpResponseHandler {
    final SearchActivity activity;

    SearchFriendResponseHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded explicitly as UTF-8 before the JSON is parsed.
            String response = new String(responseBody, "utf-8");
            LogUtils.logError(response);
            JSONObject json = new JSONObject(response);
            String status = json.optString("status");
            if("200".equals(status)) {
                // The existing list is cleared rather than replaced. SearchResultHandler builds
                // FriendAdapter2 on this same list object, so the adapter sees the new contents
                // after notifyDataSetChanged.
                if (activity.friendList == null) {
                    activity.friendList = new ArrayList<Friend>();
                } else {
                    activity.friendList.clear();
                }
                // Clearing happens before this parse, so a JSON error here leaves the list empty
                // or partial and sends no message.
                JSONObject data = json.getJSONObject("data");
                JSONArray friendArray = data.getJSONArray("friend_list");
                for (int i = 0; i < friendArray.length(); i++) {
                    JSONObject jsonObject = friendArray.getJSONObject(i);
                    Friend friend = new Friend();
                    friend.setNick_name(jsonObject.optString("nick_name"));
                    friend.setUid(jsonObject.optString("uid"));
                    friend.setUsername(jsonObject.optString("username"));
                    friend.setLevel(jsonObject.optString("level"));
                    friend.setPortrait(jsonObject.optString("portrait"));
                    friend.setSex(jsonObject.optString("sex"));
                    // A missing or empty age defaults to "20".
                    if (jsonObject.optString("age").length() > 0) {
                        friend.setAge(jsonObject.optString("age"));
                    } else {
                        friend.setAge("20");
                    }
                    activity.friendList.add(friend);
                }

                if(activity.friendList.size() > 0) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.sendEmptyMessage(-1);
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}

/*
 * Rebuilds SearchActivity.searchResults from a locally stored file named "friend". It parses
 * data.friend_list and keeps only each entry's uid and a username cut at its last '@'.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.utils.FileUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListLoader implements Runnable {
    final SearchActivity activity;
    FriendListLoader(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // The list is replaced before parsing, so a parse failure leaves it empty or only partly
        // filled.
        activity.searchResults = new ArrayList<Friend>();

        String result = FileUtils.readFile(activity, "friend");
        // Malformed JSON or a missing key ends the loop silently, and entries added before that
        // stay in the list.
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            JSONArray friendArray = data.getJSONArray("friend_list");
            for (int i = 0; i < friendArray.length(); i++) {
                JSONObject jsonObject = friendArray.getJSONObject(i);
                Friend friend = new Friend();
                friend.setUid(jsonObject.optString("uid"));
                String usernameNoAro = jsonObject.optString("username");
                // The cut is at the last '@', so "ann@mail@host" becomes "ann@mail". A name
                // without '@' is kept whole.
                if (usernameNoAro.indexOf("@") != -1) {
                    usernameNoAro = jsonObject.optString("username").substring(0,
                            jsonObject.optString("username").lastIndexOf('@'));
                } else {
                    usernameNoAro = jsonObject.optString("username");
                }
                friend.setUsername(usernameNoAro);
                activity.searchResults.add(friend);
            }
        } catch (JSONException e) {
        }
    };
};

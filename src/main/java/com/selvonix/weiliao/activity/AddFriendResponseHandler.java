/*
 * Handles the server reply to the contact-directory upload. A status "200" reply with at least one
 * non-empty list opens AddressBookActivity with the raw JSON text and closes the add-friend
 * screen. Every other outcome shows a fixed toast. The loading dialog, when one exists, is hidden
 * on each path except an uncaught exception.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddFriendResponseHandler extends AsyncHttpResponseHandler {
    final AddFriendActivity activity;

    AddFriendResponseHandler(AddFriendActivity addFriendActivity) {
        super();
        activity = addFriendActivity;
    }

    /**
     * Network or HTTP errors hide the dialog if it exists, then show the fixed retry toast.
     */
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.hide();
        MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", Toast.LENGTH_SHORT);
    }

    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            // Status is compared as a string; optString gives "" for a missing key, so a reply
            // without status lands in the else branch.
            if ("200".equals(json.optString("status"))) {
                JSONObject directory = (json.getJSONObject("data")).getJSONObject("directory");
                // The || short-circuits: if not_friend_list has entries, friend_list and
                // invite_list are never read, so a missing later array only throws when the
                // earlier ones are empty. A missing data or directory object throws JSONException
                // and is caught below.
                if (directory.getJSONArray("not_friend_list").length() > 0
                        || directory.getJSONArray("friend_list").length() > 0
                        || directory.getJSONArray("invite_list").length() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AddressBookActivity.class);
                    // The whole response text goes on unchanged; AddressBookLoader reads it back
                    // from this same "address_book" extra and parses it there.
                    intent.putExtra("address_book", response);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    MToast.show(activity, "\u83B7\u53D6\u901A\u8BAF\u5F55\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u901A\u8BAF\u5F55\u6743\u9650\u662F\u5426\u6253\u5F00", Toast.LENGTH_SHORT);
                }
            } else {
                MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", Toast.LENGTH_SHORT);
            }
            // Normal paths hide the dialog here and return, so the hide at the end runs only after
            // a caught exception.
            if (activity.loadingDialog != null)
                activity.loadingDialog.hide();
            return;
        } catch (JSONException e) {
            MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", Toast.LENGTH_SHORT);
        }
        if (activity.loadingDialog != null)
            activity.loadingDialog.hide();
    }
}

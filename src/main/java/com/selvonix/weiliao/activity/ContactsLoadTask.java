package com.selvonix.weiliao.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.selvonix.weiliao.utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the directory JSON array from phone contacts, then signals the handler.
 */
class ContactsLoadTask implements Runnable {
    final AddFriendActivity activity;

    ContactsLoadTask(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    public void run() {
        // A new array on every run keeps repeated loads from adding entries twice.
        activity.directory = new JSONArray();
        ContentResolver localContentResolver = activity.getContentResolver();
        Cursor localCursor1 = localContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, AppConstants.contactProjection, null, null, null);
        Cursor localCursor2;
        // A null cursor skips that source without stopping the load.
        if (localCursor1 != null) {
            while (localCursor1.moveToNext()) {
                // Column 1 is the number and column 0 the name, in contactProjection order.
                String phoneNum = localCursor1.getString(1);
                // Rows without a number are skipped; the name may still be empty.
                if (!TextUtils.isEmpty(phoneNum)) {
                    String displayName = localCursor1.getString(0);
                    JSONObject appData = new JSONObject();
                    try {
                        appData.put("contact_name", displayName);
                        appData.put("phone_number", phoneNum);
                    } catch (JSONException localJSONException2) {
                    }
                    activity.directory.put(appData);
                }
            }
            localCursor1.close();
        }
        // A second provider is read and appended; entries found in both sources stay duplicated.
        localCursor2 = localContentResolver.query(Uri.parse("content://icc/adn"), AppConstants.contactProjection, null, null, null);
        if (localCursor2 != null) {
            while (localCursor2.moveToNext()) {
                String phoneNum = localCursor2.getString(1);
                if (!TextUtils.isEmpty(phoneNum)) {
                    String displayName = localCursor2.getString(0);
                    JSONObject appData = new JSONObject();
                    try {
                        appData.put("contact_name", displayName);
                        appData.put("phone_number", phoneNum);
                    } catch (JSONException localJSONException2) {
                    }
                    activity.directory.put(appData);
                }
            }
            localCursor2.close();
        }
        Message localMessage = new Message();
        // Message 3 is sent even when no rows were found.
        localMessage.what = 3;
        activity.handler.sendMessage(localMessage);
    }
}

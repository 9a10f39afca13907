/*
 * Builds activity.directory as a JSON array of contact_name and phone_number pairs, read first
 * from the device contacts provider and then from the SIM contact list, and signals the end with
 * handler message code 3. Both queries use AppConstants.contactProjection and read column 0 as the
 * name and column 1 as the number, so the projection's column order matters. Rows with an empty or
 * null number are skipped. The array is replaced at the start, so any earlier list is dropped.
 */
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

class ContactsLoadTask implements Runnable {
    final AddFriendActivity activity;

    ContactsLoadTask(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    public void run() {
        activity.directory = new JSONArray();
        ContentResolver resolver = activity.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, AppConstants.contactProjection, null, null, null);
        Cursor simCursor;
        // A null cursor skips that source only; the SIM read and the completion message still
        // happen.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String phoneNum = phoneCursor.getString(1);
                if (!TextUtils.isEmpty(phoneNum)) {
                    String displayName = phoneCursor.getString(0);
                    JSONObject appData = new JSONObject();
                    try {
                        appData.put("contact_name", displayName);
                        appData.put("phone_number", phoneNum);
                    } catch (JSONException e) {
                    }
                    activity.directory.put(appData);
                }
            }
            phoneCursor.close();
        }
        // The SIM list is read with the same projection and no de-duplication, so a number stored
        // in both places appears twice.
        simCursor = resolver.query(Uri.parse("content://icc/adn"), AppConstants.contactProjection, null, null, null);
        if (simCursor != null) {
            while (simCursor.moveToNext()) {
                String phoneNum = simCursor.getString(1);
                if (!TextUtils.isEmpty(phoneNum)) {
                    String displayName = simCursor.getString(0);
                    JSONObject appData = new JSONObject();
                    try {
                        appData.put("contact_name", displayName);
                        appData.put("phone_number", phoneNum);
                    } catch (JSONException e) {
                    }
                    activity.directory.put(appData);
                }
            }
            simCursor.close();
        }
        // Sent once after both sources, even when neither cursor returned any rows.
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}

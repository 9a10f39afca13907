/*
 * Updates the present-record screen on message 0: it first refreshes the record list, then fills
 * two income labels from the JSON text carried in the message.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.PresentRecordAdapter;
import com.selvonix.weiliao.handler.MyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PresentRecordHandler extends MyHandler {
    final PresentRecordActivity activity;

    PresentRecordHandler(PresentRecordActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // The adapter is created on the first message and reused afterward, so later
                // updates show only if records is the same list, changed in place.
                if (activity.recordAdapter == null) {
                    activity.recordAdapter = new PresentRecordAdapter(activity, activity.records);
                    activity.recordList.setAdapter(activity.recordAdapter);
                } else {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                // optString leaves a label empty when its key is missing; malformed JSON is
                // ignored, which leaves the labels unchanged after the list has already refreshed.
                try {
                    JSONObject json = (new JSONObject((String) message.obj))
                            .getJSONObject("data");
                    activity.earnText.setText(json.optString("withdraw_income"));
                    activity.emptyText.setText(json.optString("cashed_income"));

                } catch (JSONException e) {
                }
                break;
        }
    }
}

/*
 * Runnable that takes the present_record string extra from the PresentRecordActivity intent and
 * hands it to parseRecords; a JSONException from parsing is caught and dropped.
 */
package com.selvonix.weiliao.activity;

import org.json.JSONException;

class PresentRecordLoadRunnable implements Runnable {
    private final PresentRecordActivity activity;

    PresentRecordLoadRunnable(PresentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String presentRecord = activity.getIntent().getStringExtra("present_record");
        try {
            activity.parseRecords(presentRecord);
        } catch (JSONException e) {
        }
    }
}

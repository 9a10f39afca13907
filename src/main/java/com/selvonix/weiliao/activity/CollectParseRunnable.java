/*
 * Reads the "collect" string extra from the collection screen's launch intent, parses it as a JSON
 * object and hands it to parseCollectList. A JSONException is caught and nothing happens.
 */
package com.selvonix.weiliao.activity;

import org.json.JSONException;
import org.json.JSONObject;

class CollectParseRunnable implements Runnable {

    private final CollectListActivity activity;

    CollectParseRunnable(CollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String collect = activity.getIntent().getStringExtra("collect");

        try {
            JSONObject object = new JSONObject(collect);
            activity.parseCollectList(object);
        } catch (JSONException e) {

        }
    }
}

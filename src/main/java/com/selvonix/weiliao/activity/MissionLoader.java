/*
 * Reads the mission JSON passed to MissionActivity in the "mission" intent extra, builds Mission
 * objects from it and signals the activity's handler with message 0. Entries of "single_task" go
 * to mainMissions. Entries of "everyday_task" also carry current and maximum completion counts and
 * go to dailyMissions. Both lists are emptied before parsing, so a repeated run replaces the
 * entries rather than appending to them. A status other than "200" sends no message and leaves the
 * lists as they were.
 */
package com.selvonix.weiliao.activity;

import android.util.Log;

import com.selvonix.weiliao.model.Mission;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MissionLoader implements Runnable {
    final MissionActivity activity;

    MissionLoader(MissionActivity missionActivity) {
        this.activity = missionActivity;
    }

    @Override
    public void run() {
        try {
            String mission = this.activity.getIntent().getStringExtra("mission");
            LogUtils.logInfo(mission);
            JSONObject json = new JSONObject(mission);
            if ("200".equals(json.optString("status"))) {
                JSONObject data = json.getJSONObject("data");
                // Clearing first means a parse that fails part-way through never leaves old and
                // new entries mixed.
                emptyLists();
                // getJSONArray throws on a missing key. The catch then empties the lists and still
                // signals the handler.
                JSONArray array = data.getJSONArray("single_task");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject sub = array.getJSONObject(i);
                    Mission m = new Mission();
                    m.setTask_title(sub.optString("task_title"));
                    m.setComplete_status(sub.optString("complete_status"));
                    m.setGet_score(sub.optString("get_score"));
                    this.activity.mainMissions.add(m);
                }
                // If this array is missing, the main missions already added above are discarded
                // too, because the catch empties both lists.
                array = data.getJSONArray("everyday_task");
                for (int j = 0; j < array.length(); j++) {
                    JSONObject sub = array.getJSONObject(j);
                    Mission m = new Mission();
                    m.setTask_title(sub.optString("task_title"));
                    m.setComplete_status(sub.optString("complete_status"));
                    m.setGet_score(sub.optString("get_score"));
                    m.setTask_current_complete_count(sub.optString("task_current_complete_count"));
                    m.setTask_max_count(sub.optString("task_max_count"));
                    this.activity.dailyMissions.add(m);
                }
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            Log.e("MissionLoader", "Failed to parse mission data", e);
            emptyLists();
            this.activity.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Creates each list when it is null and otherwise clears it in place, so any adapter already
     * built on it keeps the same object.
     */
    private void emptyLists() {
        if (this.activity.mainMissions == null) {
            this.activity.mainMissions = new ArrayList<>();
        } else {
            this.activity.mainMissions.clear();
        }
        if (this.activity.dailyMissions == null) {
            this.activity.dailyMissions = new ArrayList<>();
        } else {
            this.activity.dailyMissions.clear();
        }
    }
}

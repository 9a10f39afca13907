/*
 * Refreshes the two mission lists on MissionActivity when message what 0 arrives; MissionLoader
 * sends that message to the activity's handler after filling or emptying the lists.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.MissionAdapter;
import com.selvonix.weiliao.handler.MyHandler;

class MissionHandler extends MyHandler {
    final MissionActivity activity;

    MissionHandler(MissionActivity missionActivity, Activity activity) {
        super(activity);
        this.activity = missionActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The first message creates one adapter per list and attaches it. Later messages
                // only notify the existing adapters, which relies on the lists staying the same
                // objects; MissionLoader clears existing lists in place rather than replacing
                // them.
                if (this.activity.dailyMissionAdapter == null) {
                    this.activity.dailyMissionAdapter = new MissionAdapter(this.activity.missionActivity, this.activity.dailyMissions);
                    this.activity.dailyMissionList.setAdapter(this.activity.dailyMissionAdapter);
                } else {
                    this.activity.dailyMissionAdapter.notifyDataSetChanged();
                }
                if (this.activity.mainMissionAdapter == null) {
                    this.activity.mainMissionAdapter = new MissionAdapter(this.activity.missionActivity, this.activity.mainMissions);
                    this.activity.mainMissionList.setAdapter(this.activity.mainMissionAdapter);
                    return;
                }
                this.activity.mainMissionAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}

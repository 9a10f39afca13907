/*
 * Shows AchievementActivity's achievement list when message 0 arrives. The first time it builds an
 * AchievementAdapter over activity.achievements and attaches it to listView. Later messages only
 * call notifyDataSetChanged, so the same adapter redraws the updated list. Other message codes are
 * ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.AchievementAdapter;
import com.selvonix.weiliao.handler.MyHandler;

class AchievementHandler extends MyHandler {
    final AchievementActivity activity;

    AchievementHandler(AchievementActivity achievementActivity, Activity hostActivity) {
        super(hostActivity);
        this.activity = achievementActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                if (this.activity.adapter == null) {
                    this.activity.adapter = new AchievementAdapter(this.activity.achievements, this.activity);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    return;
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}

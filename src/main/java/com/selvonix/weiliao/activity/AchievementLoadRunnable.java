/*
 * Reads the "achievement" string extra from the launching intent, parses it as JSON and hands the
 * object to AchievementActivity.parseAchievements. A JSONException is logged under the
 * "AchievementActivity" tag, and then nothing is parsed.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;

import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AchievementLoadRunnable implements Runnable {

    final AchievementActivity activity;

    AchievementLoadRunnable(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getIntent();
        String info = intent.getStringExtra("achievement");
        try {
            JSONObject json = new JSONObject(info);
            activity.parseAchievements(json);

        } catch (JSONException e) {
            LogUtils.logException("AchievementActivity", e);
        }
    }
}

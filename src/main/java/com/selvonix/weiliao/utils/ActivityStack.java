/*
 * Keeps a static list of live activities so they can all be closed in one call. Activities are
 * registered with addActivity and dropped with removeActivity. finishAll finishes every registered
 * activity that is not already finishing. finishTempActivities finishes the activities held in a
 * second list and then empties BitmapDecoder's cached images.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理
 */
public class ActivityStack {
    /**
     * Shared by every caller in the process; getActivities hands out this same list, so changes a
     * caller makes to it change the stack.
     */
    private static List<Activity> activities = new ArrayList<Activity>();
    private static List<Activity> tempActivities = new ArrayList<Activity>();
    public static void finishAll() {
        if (activities != null) {
            for(Activity a : activities ) {
                // Skipping activities that are already finishing avoids a second finish call and a
                // second kill report to the Umeng analytics agent.
                if(!a.isFinishing()) {
                    MobclickAgent.onKillProcess(a);
                    a.finish();
                }
            }
        }
    }

    public static void addActivity(Activity a) {
        if (activities != null) activities.add(a);
        else {
            activities = new ArrayList<Activity>();
            activities.add(a);
        }
    }

    public static List<Activity> getActivities() {
        if (activities != null) return activities;
        else {
            activities = new ArrayList<Activity>();
            return activities;
        }
    }

    public static void removeActivity(Activity a) {
        LogUtils.logError("移除activity");

        // Removing an activity that is not in the list leaves the list unchanged.
        if (activities != null)
            activities.remove(a);
    }
    public static void finishTempActivities() {
        if (tempActivities != null) {
            for(Activity a : tempActivities ) {
                if(!a.isFinishing()) {
                    a.finish();
                }
            }
            // The image cache is cleared only when tempActivities is non-null, after its
            // activities have been asked to finish.
            if(BitmapDecoder.cachedImages != null) {
                BitmapDecoder.cachedImages.clear();
            }
        }
    }

}

// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which is not served on Maven
// Central. Nothing is sent anywhere: each call is recorded in memory (page and session calls, event
// counts, the signed-in profile) so the app runs and a test can read what was counted.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records each analytics call in memory and sends nothing, unlike Umeng's MobclickAgent, which
 * reports sessions and events to its service. onPause adds the time since the last onResume to the
 * total, and onKillProcess runs onPause first.
 */
public class MobclickAgent {

    private static boolean debugMode;
    private static final Map<String, Integer> eventCounts = new HashMap<String, Integer>();
    private static String lastEvent;
    private static final List<String> openPages = new ArrayList<String>();
    private static String lastPage;
    private static String resumedContext;
    private static int sessionCount;
    private static long resumedAt;
    private static long totalDurationMillis;
    private static String profileId;
    private static int onlineConfigUpdates;
    private static boolean killed;

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void updateOnlineConfig(Context context) {
        onlineConfigUpdates++;
    }

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
        lastPage = page;
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }

    public static synchronized void onResume(Context context) {
        resumedContext = context.getClass().getName();
        resumedAt = System.currentTimeMillis();
        sessionCount++;
    }

    public static synchronized void onPause(Context context) {
        if (resumedAt != 0) {
            totalDurationMillis += System.currentTimeMillis() - resumedAt;
            resumedAt = 0;
        }
        resumedContext = null;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = eventCounts.get(eventId);
        eventCounts.put(eventId, n == null ? 1 : n + 1);
        lastEvent = eventId;
    }

    public static synchronized void onKillProcess(Context context) {
        onPause(context);
        killed = true;
    }

    public static synchronized void onProfileSignIn(String id) {
        profileId = id;
    }

    public static synchronized void onProfileSignOff() {
        profileId = null;
    }
}

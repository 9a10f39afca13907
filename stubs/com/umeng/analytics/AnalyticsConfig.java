// Stand-in for Umeng analytics (com.umeng.analytics.AnalyticsConfig), which is not served on Maven
// Central. It keeps the setting the app makes in memory.
package com.umeng.analytics;

public class AnalyticsConfig {

    private static boolean encrypt;

    public static synchronized void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}

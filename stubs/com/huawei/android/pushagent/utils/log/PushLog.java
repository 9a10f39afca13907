// Stand-in for Huawei push's log helper (com.huawei.android.pushagent.utils.log.PushLog; the Huawei
// push SDK is not served on Maven Central): writes to Android's log.
package com.huawei.android.pushagent.utils.log;

import android.util.Log;

public class PushLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

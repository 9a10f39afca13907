/*
 * Answers whether the device has a network, read from the system's connectivity service.
 */
package com.selvonix.weiliao.socket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtil {

    /**
     * True when some network is connected (or connecting).
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service there is nothing to ask, so no network is reported.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null; a network that is still connecting already counts as
        // available.
        return info != null && info.isConnectedOrConnecting();
    }
}

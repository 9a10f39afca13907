// Stand-in for Huawei push's rich-push GeoPlugin
// (com.huawei.android.pushselfshow.richpush.html.plugin; the Huawei push SDK is not served on
// Maven Central). Plain stand-in: it keeps the activity it serves.
package com.huawei.android.pushselfshow.richpush.html.plugin;

import android.app.Activity;

public class GeoPlugin {

    private final Activity activity;

    public GeoPlugin(Activity activity) {
        this.activity = activity;
    }
}

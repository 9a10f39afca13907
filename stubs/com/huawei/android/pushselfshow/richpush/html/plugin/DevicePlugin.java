// Stand-in for Huawei push's rich-push DevicePlugin
// (com.huawei.android.pushselfshow.richpush.html.plugin; the Huawei push SDK is not served on
// Maven Central). Plain stand-in: it keeps the activity it serves and whether local files may be
// seen.
package com.huawei.android.pushselfshow.richpush.html.plugin;

import android.app.Activity;

public class DevicePlugin {

    private final Activity activity;
    private final boolean canSeeLocalFiles;

    public DevicePlugin(Activity activity, boolean canSeeLocalFiles) {
        this.activity = activity;
        this.canSeeLocalFiles = canSeeLocalFiles;
    }
}

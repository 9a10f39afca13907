/*
 * Fills a map from fixed string names to plugin objects, one per capability, each built from the
 * same activity; only the device plugin also receives the local-file flag.
 */
package com.huawei.android.pushselfshow.richpush.html.jsbridge;

import android.app.Activity;

import com.huawei.android.pushagent.utils.log.PushLog;
import com.huawei.android.pushselfshow.richpush.html.plugin.AccelerometerPlugin;
import com.huawei.android.pushselfshow.richpush.html.plugin.AppPlugin;
import com.huawei.android.pushselfshow.richpush.html.plugin.AudioPlugin;
import com.huawei.android.pushselfshow.richpush.html.plugin.DevicePlugin;
import com.huawei.android.pushselfshow.richpush.html.plugin.GeoPlugin;
import com.huawei.android.pushselfshow.richpush.html.plugin.VideoPlugin;

import java.util.HashMap;

public class PluginManager {
    /**
     * Raw HashMap keyed by the six names put below; lookups return Object and need a cast to the
     * plugin type.
     */
    public HashMap plugins = new HashMap();

    public PluginManager(Activity appContext, boolean canSeeLocalFiles) {
        try {
            this.plugins.clear();
            this.plugins.put("Audio", new AudioPlugin(appContext));
            this.plugins.put("Video", new VideoPlugin(appContext));
            this.plugins.put("App", new AppPlugin(appContext));
            this.plugins.put("Geo", new GeoPlugin(appContext));
            this.plugins.put("Accelerometer", new AccelerometerPlugin(appContext));
            this.plugins.put("Device", new DevicePlugin(appContext, canSeeLocalFiles));
        } catch (Exception e) {
            // An exception from any plugin constructor is logged and not rethrown, so plugins put
            // before it stay registered and the later ones are absent from the map.
            PushLog.error("PluginManager", e.toString(), e);
        }
    }
}

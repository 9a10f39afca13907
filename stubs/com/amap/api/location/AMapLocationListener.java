// Stand-in for AMap location's com.amap.api.location.AMapLocationListener (old LocationManagerProxy
// API, not served on Maven Central).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}

// Stand-in for AMap location's com.amap.api.location.AMapLocation (old LocationManagerProxy API,
// not served on Maven Central): an Android Location with the outcome of the attempt.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException exception;

    public AMapLocation(Location location) {
        super(location);
        this.exception = new AMapLocException(0, "success");
    }

    public AMapLocation(String provider, AMapLocException exception) {
        super(provider);
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}

// Stand-in for AMap location's com.amap.api.location.LocationManagerProxy (old API, not served on
// Maven Central). It hands location requests on to Android's own LocationManager and delivers
// each fix to the AMapLocationListener as an AMapLocation. A provider that is missing or not
// permitted is reported to the listener as an AMapLocation with a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves fixes from Android's own LocationManager, with the "lbs" provider mapped to Android's
 * network provider, unlike AMap's class, whose lbs provider uses AMap's own network positioning.
 * One shared instance lives until destroy(). Each listener keeps at most one relay, because a new
 * request first removes the previous one.
 */
public class LocationManagerProxy {

    /** AMap's network ("lbs") provider; Android's network provider stands for it. */
    public static final String LBS_PROVIDER = "lbs";

    private static final int ERROR_NO_PROVIDER = 1;
    private static final int ERROR_NO_PERMISSION = 2;

    private static LocationManagerProxy instance;

    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> requests =
            new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy(context);
        }
        return instance;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        String androidProvider = LBS_PROVIDER.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        removeUpdates(listener);
        try {
            locationManager.requestLocationUpdates(androidProvider, minTime, minDistance, relay,
                    Looper.getMainLooper());
            requests.put(listener, relay);
        } catch (SecurityException e) {
            listener.onLocationChanged(new AMapLocation(provider,
                    new AMapLocException(ERROR_NO_PERMISSION, e.getMessage())));
        } catch (IllegalArgumentException e) {
            listener.onLocationChanged(new AMapLocation(provider,
                    new AMapLocException(ERROR_NO_PROVIDER, e.getMessage())));
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = requests.remove(listener);
        if (relay != null) {
            locationManager.removeUpdates(relay);
        }
    }

    public void destroy() {
        for (LocationListener relay : requests.values()) {
            locationManager.removeUpdates(relay);
        }
        requests.clear();
        synchronized (LocationManagerProxy.class) {
            instance = null;
        }
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Locates with Android's LocationManager instead of AMap's service: startLocation() reports the
 * newest last-known location of the enabled providers, or else waits (up to the option's timeout)
 * for one fix. The address comes from android.location.Geocoder when it has one. Results arrive
 * on the main thread; without location permission the result carries error code 12.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener pendingUpdate;
    private Runnable pendingTimeout;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * In this stub each call gives at most one result, whatever the option's onceLocation,
     * interval and location mode say. The AMap client, under its default option, keeps reporting
     * every interval until stopLocation().
     */
    public void startLocation() {
        started = true;
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位服务不可用");
            return;
        }
        Location best = null;
        List<String> providers;
        try {
            providers = manager.getProviders(true);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        if (best != null) {
            deliver(best);
            return;
        }
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有可用的定位服务");
            return;
        }
        requestSingleFix(manager, providers);
    }

    private void requestSingleFix(LocationManager manager, List<String> providers) {
        cancelPending(manager);
        pendingUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                cancelPending(manager);
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0L, 0f, pendingUpdate, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            cancelPending(manager);
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        pendingTimeout = () -> {
            cancelPending(manager);
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位超时");
        };
        // In this stub the option's httpTimeOut is used as the wait for a fix. In AMap it limits
        // the network positioning request.
        mainHandler.postDelayed(pendingTimeout, option.getHttpTimeOut());
    }

    private void cancelPending(LocationManager manager) {
        if (pendingUpdate != null) {
            manager.removeUpdates(pendingUpdate);
            pendingUpdate = null;
        }
        if (pendingTimeout != null) {
            mainHandler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            cancelPending(manager);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        // These are the raw Android coordinates. AMap reports positions inside mainland China in
        // its GCJ-02 system, so the two can be offset from each other.
        AMapLocation result = new AMapLocation(location);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        result.setErrorInfo("success");
        fillAddress(result);
        post(result);
    }

    private void fillAddress(AMapLocation result) {
        try {
            if (!Geocoder.isPresent()) {
                return;
            }
            List<Address> addresses = geocoder(context).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                StringBuilder line = new StringBuilder();
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                    line.append(a.getAddressLine(i));
                }
                result.setAddress(line.toString());
                result.setProvince(a.getAdminArea());
                result.setCity(a.getLocality());
                result.setDistrict(a.getSubLocality());
            }
        } catch (Exception e) {
            Log.d(TAG, "no address for the location", e);
        }
    }

    /** The device's geocoder that names the fixes: one for the application, as AMap has one address service. */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.getDefault());
            geocoderContext = app;
        }
        return geocoder;
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        post(result);
    }

    private void post(AMapLocation result) {
        mainHandler.post(() -> {
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(result);
            }
        });
    }
}

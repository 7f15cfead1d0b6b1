package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Baidu's location SDK, which no registry serves: fixes come from the device's own
 * LocationManager and pass as the device gives them (no bd09 conversion, no address).
 */
public class LocationClient implements LocationListener {

    private final LocationManager mLocationManager;
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private BDLocation mLastLocation;
    private boolean mStarted;

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public BDLocation getLastKnownLocation() {
        return mLastLocation;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        String provider = mOption.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // The scan span is passed unchanged as the minimum time, so a span of 0 asks for
        // continuous updates. In the Baidu SDK, a span under 1000 ms means a single fix.
        mLocationManager.requestLocationUpdates(provider, mOption.scanSpan, 0, this);
        mStarted = true;
    }

    public void stop() {
        mLocationManager.removeUpdates(this);
        mStarted = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = new BDLocation(location);
        for (BDAbstractLocationListener listener : mListeners) listener.onReceiveLocation(mLastLocation);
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
}

package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for Baidu's location SDK: one fix, with the device's coordinates.
 */
public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}

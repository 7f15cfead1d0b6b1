package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: keeps what LocationClient uses, the scan span and GPS.
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored here, unlike the Baidu SDK, which returns fixes in the requested coordinate type.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setAddrType(String addrType) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}

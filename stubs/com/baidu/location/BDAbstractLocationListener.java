package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: receives each fix of a started LocationClient.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}

/*
 * Static wrapper around one shared LocationClient. initialize creates the client and sets its
 * options, and every other method delegates to that client. Because those methods dereference
 * sLocationClient directly, initialize must be called first or they throw NullPointerException.
 * Once started, the client returns bd09ll coordinates with full address details.
 */
package com.evratix.um.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图API工具类
 */
public class BaiduMapApi {

    /**
     * Null until initialize runs, and replaced by a new client on each later initialize call.
     */
    private static LocationClient sLocationClient;
    private static Context mContext;

    private BaiduMapApi() {
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        mContext = context;
        sLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // While started, requests repeat every 10000 ms, so registered listeners get a result
        // about every 10 seconds instead of only once.
        option.setScanSpan(10000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔，需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setAddrType("all");
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        sLocationClient.setLocOption(option);
    }

    /**
     * 注册百度地图定位监听器
     */
    public static void registerLocationListener(BDAbstractLocationListener listener) {
        sLocationClient.registerLocationListener(listener);
    }

    /**
     * 取消注册百度地图定位监听器
     */
    public static void unRegisterLocationListener(BDAbstractLocationListener listener) {
        sLocationClient.unRegisterLocationListener(listener);
    }

    /**
     * 获取当前位置
     *
     * @return 百度地图定位对象
     */
    public static BDLocation getCurrentLocation() {
        // Returns null while the client is stopped; otherwise returns the client's cached last
        // known location without making a new request.
        if (sLocationClient.isStarted()) {
            return sLocationClient.getLastKnownLocation();
        }
        return null;
    }

    /**
     * 是否启动了定位监听
     *
     * @return true/false
     */
    public static boolean isStarted() {
        return sLocationClient.isStarted();
    }

    /**
     * 开启百度地图定位监听
     */
    public static void start() {
        sLocationClient.start();
    }

    /**
     * 取消百度地图定位监听
     */
    public static void stop() {
        sLocationClient.stop();
    }
}

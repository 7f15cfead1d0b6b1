/*
 * Application subclass that starts Baidu location setup once per process, before any activity's
 * onCreate runs.
 */
package com.evratix.um;

import android.app.Application;

import com.evratix.um.baidu.BaiduMapApi;

/**
 * 应用入口，启动时初始化百度定位
 */
public class UMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaiduMapApi.initialize(this);
    }
}

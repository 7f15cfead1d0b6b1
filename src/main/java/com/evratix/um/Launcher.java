/*
 * Entry activity that makes sure Baidu location updates are running, then opens X5WebActivity and
 * finishes so it leaves the back stack.
 */
package com.evratix.um;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evratix.um.baidu.BaiduMapApi;

/**
 * 启动Activity基类
 */
public class Launcher extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaiduMapApi.initialize must already have run, because isStarted and start both use the
        // client it creates.
        if (!BaiduMapApi.isStarted()) BaiduMapApi.start();
        Intent intent = new Intent(this, X5WebActivity.class);
        startActivity(intent);
        finish();
    }

    public LauncherManager getLauncherManager() {
        return new LauncherManager(this, getComponentName());
    }
}

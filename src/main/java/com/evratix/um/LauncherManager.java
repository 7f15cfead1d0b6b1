/*
 * Pairs a Context with a ComponentName, both set once at construction because the fields are
 * final.
 */
package com.evratix.um;

import android.content.ComponentName;
import android.content.Context;

/**
 * 启动器管理，持有启动Activity的上下文与组件名
 */
public class LauncherManager {

    private final Context mContext;
    private final ComponentName mComponentName;

    public LauncherManager(Context context, ComponentName componentName) {
        mContext = context;
        mComponentName = componentName;
    }
}

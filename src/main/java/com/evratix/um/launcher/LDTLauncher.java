/*
 * Entry activity that adds nothing to Launcher; it starts location if needed, opens X5WebActivity
 * and finishes.
 */
package com.evratix.um.launcher;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evratix.um.Launcher;

/**
 * 启动Activity
 */
public class LDTLauncher extends Launcher {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

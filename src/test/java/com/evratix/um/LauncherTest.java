/*
 * Robolectric test that builds each of the five launcher activities in turn. For each one it
 * checks that creating it starts Baidu tracking, leaves a single GPS request, starts X5WebActivity
 * and finishes the launcher.
 */
package com.evratix.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.evratix.um.baidu.BaiduMapApi;
import com.evratix.um.launcher.CGTLauncher;
import com.evratix.um.launcher.CZTLauncher;
import com.evratix.um.launcher.LDTLauncher;
import com.evratix.um.launcher.SMTLauncher;
import com.evratix.um.launcher.ZFTLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachLauncherStartsTrackingOnceOpensTheWebScreenAndFinishes() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (Class<? extends Launcher> type : new Class[]{CGTLauncher.class, CZTLauncher.class, LDTLauncher.class, SMTLauncher.class, ZFTLauncher.class}) {
            // Only create() runs, so every check below must already hold after onCreate alone.
            Launcher launcher = Robolectric.buildActivity(type).create().get();
            assertTrue(BaiduMapApi.isStarted());
            // The count must be 1 on every pass, so launchers after the first add no second GPS
            // request. GPS is the provider the stub LocationClient picks only when openGps is set.
            assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
            assertEquals(X5WebActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
            assertTrue(launcher.isFinishing());
        }
    }
}

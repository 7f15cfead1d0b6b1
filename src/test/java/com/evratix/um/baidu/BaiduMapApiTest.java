/*
 * Robolectric test of BaiduMapApi tracking through the stub LocationClient. Simulated GPS fixes
 * reach registered listeners in order. A listener that has been unregistered gets nothing more,
 * while the current location keeps updating. Stopping clears both the started flag and the current
 * location.
 */
package com.evratix.um.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapApiTest {

    /**
     * Shadow of the application's LocationManager, the same one the stub LocationClient requests
     * updates from, so fixes simulated here reach the client.
     */
    private final ShadowLocationManager mManager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    /** Gives a fix, then lets the scan span of 10 s pass. */
    private void fix(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        mManager.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void startedTrackingPassesEachFixToListenersUntilStopped() {
        final StringBuilder received = new StringBuilder();
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                received.append(location.getLatitude()).append(' ');
            }
        };
        BaiduMapApi.registerLocationListener(listener);
        BaiduMapApi.start();
        fix(30.5);
        fix(31.2);
        // Both fixes arrived in order, each written by StringBuilder's double append followed by a
        // space.
        assertEquals("30.5 31.2 ", received.toString());
        assertEquals(31.2, BaiduMapApi.getCurrentLocation().getLatitude(), 0);
        BaiduMapApi.unRegisterLocationListener(listener);
        fix(22.5);
        // The text is unchanged after unregistering, yet the next line shows the client still took
        // the 22.5 fix.
        assertEquals("30.5 31.2 ", received.toString());
        assertEquals(22.5, BaiduMapApi.getCurrentLocation().getLatitude(), 0);
        BaiduMapApi.stop();
        assertFalse(BaiduMapApi.isStarted());
        // Null after stop, even though the stub client never clears its last fix.
        assertNull(BaiduMapApi.getCurrentLocation());
    }
}

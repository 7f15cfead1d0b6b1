/*
 * Robolectric tests of the X5 core dialog inside X5WebActivity. The screen shows a dialog that
 * can't be cancelled; once the real SDK reports, the dialog goes and the start address loads with
 * JavaScript on. The dialog's pre-init callback tells the listener only on view init, exactly
 * once, and then closes. Cancelling finishes the screen. The test class is itself the result
 * listener and records each call as a word in one buffer.
 */
package com.evratix.um.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.evratix.um.R;
import com.evratix.um.X5WebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The real X5 SDK reports its (failed) view init once a process, so the web screen test, which
 * waits for it, runs first; then the SDK is silent and the dialog's own callback drives the rest.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class X5CoreDownloadDialogTest implements X5CoreDownloadDialog.OnResultListener {

    /**
     * Listener calls in order, one word each, so a check can compare the whole sequence; the
     * buffer is cleared on each loop pass.
     */
    private final StringBuilder mCalls = new StringBuilder();

    public void onInitFinish() { mCalls.append("finish "); }

    public void onCancel() { mCalls.append("cancel "); }

    public void onInitFailure() { mCalls.append("failure "); }

    /**
     * Takes the dialog as the activity's first fragment, the only one the shown activity adds.
     */
    private static X5CoreDownloadDialog dialogOf(X5WebActivity activity) {
        return (X5CoreDownloadDialog) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void a_webScreenShowsTheDialogThenLoadsTheStartAddressWhenTheSdkReports() throws InterruptedException {
        ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class).create().start();
        X5CoreDownloadDialog fragment = dialogOf(controller.get());
        Dialog dialog = fragment.getDialog();
        // Neither back nor an outside touch can cancel it, so only a result or an explicit
        // cancel() closes it.
        assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable() && !shadowOf(dialog).isCancelableOnTouchOutside());
        controller.resume();
        // Waits up to 1200 × 50 ms = 60 s of real time for the SDK's background init. It idles the
        // main looper after each sleep so the result the SDK posts can remove the fragment.
        for (int i = 0; i < 1200 && fragment.isAdded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(fragment.isAdded());
        WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The X5 WebView wraps a platform WebView, whose shadow records the last URL loaded.
        assertEquals(controller.get().getString(R.string.start_url), shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void b_dialogWaitsForTheViewResultThenReportsItOnceAndCloses() {
        for (boolean success : new boolean[]{true, false}) {
            mCalls.setLength(0);
            // setup() runs create through resume, so the dialog is already added before the
            // callback is built.
            X5CoreDownloadDialog dialog = dialogOf(Robolectric.buildActivity(X5WebActivity.class).setup().get());
            // Sends the dialog's results into this test's buffer.
            dialog.setOnResultListener(this);
            X5CoreDownloadDialog.X5PreInitCallback callback = new X5CoreDownloadDialog.X5PreInitCallback(dialog);
            callback.onCoreInitFinished();
            shadowOf(Looper.getMainLooper()).idle();
            // Core init alone must neither close the dialog nor call the listener.
            assertTrue(dialog.isAdded() && mCalls.length() == 0);
            callback.onViewInitFinished(success);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one word: true maps to onInitFinish and false to onInitFailure.
            assertEquals(success ? "finish " : "failure ", mCalls.toString());
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void c_cancelTellsTheListenerAndClosesTheWebScreen() {
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class).setup().get();
        // cancel() works even on a dialog that isn't cancelable, because that flag only governs
        // back and outside touches. It must end in onCancel, and X5WebActivity's handler for that
        // finishes the screen.
        dialogOf(activity).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

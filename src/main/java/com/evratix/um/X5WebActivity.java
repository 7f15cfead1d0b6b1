/*
 * Full-screen X5 WebView screen with JavaScript on. It loads the start address only after the X5
 * core download dialog reports a result. Success and failure both load the page, and cancel closes
 * the screen.
 */
package com.evratix.um;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evratix.um.utils.X5CoreDownloadDialog;
import com.tencent.smtt.sdk.WebView;

/**
 * X5浏览器Activity
 */
public class X5WebActivity extends AppCompatActivity implements X5CoreDownloadDialog.OnResultListener {

    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        // Only a first creation shows the dialog. After a recreation the fragment manager restores
        // the dialog that was already shown, so a second one would stack on top of it.
        if (savedInstanceState == null) X5CoreDownloadDialog.show(getSupportFragmentManager(), this);
    }

    @Override
    public void onInitFinish() {
        mWebView.loadUrl(getString(R.string.start_url));
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Without an X5 core the X5 WebView falls back to the system one, so the page loads all the same.
     */
    @Override
    public void onInitFailure() {
        onInitFinish();
    }
}

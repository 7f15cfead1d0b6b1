/*
 * Non-cancelable dialog shown while QbSdk prepares the X5 environment, with download allowed on
 * networks other than Wi-Fi. onCreate starts initialization with an X5PreInitCallback. That
 * callback turns SDK events into Handler messages and forwards them to this dialog's handleMessage
 * through a weak reference. A view-init result notifies the OnResultListener and dismisses the
 * dialog, while cancelling resets QbSdk and reports onCancel.
 */
package com.evratix.um.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.smtt.sdk.QbSdk;
import com.evratix.um.R;

import java.lang.ref.WeakReference;

/**
 * X5内核下载对话框
 */

public class X5CoreDownloadDialog extends DialogFragment implements Handler.Callback {

    public interface OnResultListener {
        void onInitFinish();

        void onCancel();

        void onInitFailure();
    }

    private OnResultListener onResultListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QbSdk.setDownloadWithoutWifi(true);
        // The application context keeps the SDK from holding the host activity.
        QbSdk.initX5Environment(getContext().getApplicationContext(), new X5PreInitCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_x5core_download, container, false);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setCanceledOnTouchOutside(false), this stops the back key and outside
        // touches from closing the dialog, so it normally closes from handleMessage.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        QbSdk.reset(getContext());
        if(onResultListener != null) onResultListener.onCancel();
    }

    /**
     * The listener is attached before show, so it is in place before onCreate starts
     * initialization.
     */
    public static X5CoreDownloadDialog show(FragmentManager manager, OnResultListener onResultListener) {
        X5CoreDownloadDialog x5CoreDownloadDialog = new X5CoreDownloadDialog();
        x5CoreDownloadDialog.setOnResultListener(onResultListener);
        x5CoreDownloadDialog.show(manager, "");
        return x5CoreDownloadDialog;

    }

    /**
     * Built in onCreate without an explicit Looper, so SDK callbacks are re-posted to that thread
     * before reaching the dialog.
     */
    static class X5PreInitCallback extends Handler implements QbSdk.PreInitCallback {

        /**
         * Weak, so a pending SDK callback does not keep a finished dialog alive; messages that
         * arrive after collection are dropped.
         */
        final WeakReference<Callback> mCallback;

        public X5PreInitCallback(Callback callback) {
            this.mCallback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            Callback callback = mCallback.get();
            if (callback != null) callback.handleMessage(msg);
        }

        @Override
        public void onCoreInitFinished() {
            sendEmptyMessage(MSG_CORE_INIT_FINISHED);
        }

        @Override
        public void onViewInitFinished(boolean isSuccess) {
            if (isSuccess)
                sendEmptyMessage(MSG_VIEW_INIT_FINISHED);
            else sendEmptyMessage(MSG_VIEW_INIT_FAILURE);
        }
    }

    public static final int MSG_CORE_INIT_FINISHED = 1;
    public static final int MSG_VIEW_INIT_FINISHED = 2;
    public static final int MSG_VIEW_INIT_FAILURE = 3;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Core init alone does not count as done; the dialog waits for the view-init result.
            case MSG_CORE_INIT_FINISHED:
                break;
            case MSG_VIEW_INIT_FAILURE: {
                if (onResultListener != null) onResultListener.onInitFailure();
                // The result may arrive after the host has saved its state, where plain dismiss
                // would throw IllegalStateException.
                dismissAllowingStateLoss();
            }
            break;
            case MSG_VIEW_INIT_FINISHED: {
                if (onResultListener != null) onResultListener.onInitFinish();
                dismissAllowingStateLoss();
            }
            break;
        }
        // X5PreInitCallback ignores this return value.
        return false;
    }
}

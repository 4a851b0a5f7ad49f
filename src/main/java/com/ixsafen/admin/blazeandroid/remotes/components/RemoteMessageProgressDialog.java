/*
 * Wraps a non-cancelable spinner ProgressDialog with a Handler that acts as a timeout. The timed
 * showProgress overloads set the text, show the dialog and post a delayed message with code 2 or
 * 3. When that message arrives, any listener is notified once and cleared, and the dialog is
 * dismissed; code 2 may also raise an alert and notify the host screen. dismissProgress clears
 * every pending message, so calling it before the delay ends cancels the timeout. The context is
 * cast to Activity throughout, so the dialog is shown only for an Activity context.
 */
package com.ixsafen.admin.blazeandroid.remotes.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;

public class RemoteMessageProgressDialog {
    private final ProgressDialog pd;
    private Handler handler;
    /**
     * Set by the timed overloads and cleared after it fires once, so a later timeout never calls
     * an earlier listener.
     */
    private OnFailureListener listener;
    private Context context;

    public RemoteMessageProgressDialog(Context context) {
        this.context = context;
        pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The Handler is built without an explicit Looper, so it binds to the constructing
        // thread's Looper, and the constructor must run on a thread that has one. The message
        // codes are 0 to show, 1 to dismiss, 2 for a timeout with an alert and 3 for a silent
        // timeout.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            // A non-Activity context makes this cast throw; the exception is
                            // caught and printed and nothing is shown.
                            if (!(RemoteMessageProgressDialog.this.context != null && (!((Activity) RemoteMessageProgressDialog.this.context).isDestroyed() || !((Activity) RemoteMessageProgressDialog.this.context).isFinishing())))
                                return false;
                            pd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        try {
                            if (!(RemoteMessageProgressDialog.this.context != null && (!((Activity) RemoteMessageProgressDialog.this.context).isDestroyed() || !((Activity) RemoteMessageProgressDialog.this.context).isFinishing())))
                                return false;

                            pd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    // The listener runs before dismissProgress, and dismissProgress then removes
                    // any messages still queued.
                    case 2:
                        if (listener != null) {
                            listener.onFailed();
                            listener = null;
                        }
                        dismissProgress();
                        RemoteMessageAlertDialog dialog = new RemoteMessageAlertDialog(
                                RemoteMessageProgressDialog.this.context);
                        // The alert appears only when the bundle holds non-empty failure text,
                        // with the app name as title and the cancel button hidden.
                        if (msg.getData() != null && !msg.getData().getString("failureMessage").equalsIgnoreCase("")) {
                            dialog.showAlertMessage(RemoteMessageProgressDialog.this.context.getResources().getString(R.string.app_name), msg.getData().getString("failureMessage"));
                            dialog.setCancelButtonVisibility(View.GONE);
                        }
                        // Hosts of these two types are told of the timeout after the alert has
                        // been handled.
                        if (RemoteMessageProgressDialog.this.context instanceof MainSettingsActivity)
                            ((MainSettingsActivity) RemoteMessageProgressDialog.this.context).onTimeOut();
                        if (RemoteMessageProgressDialog.this.context instanceof BeseyeCamerActivity) {
                            ((BeseyeCamerActivity) RemoteMessageProgressDialog.this.context).onTimeOut();
                        }
                        break;
                    // Behaves like the timeout above but shows no alert and calls no host.
                    case 3:
                        if (listener != null) {
                            listener.onFailed();
                            listener = null;
                        }
                        dismissProgress();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Dismissing first also cancels any pending timeout before the dialog shows again with the new
     * text.
     */
    public void showProgress(String msg) {
        dismissProgress();
        pd.setMessage(msg);
        showProgress();
    }

    /**
     * Returns without effect when the host activity is finishing or destroyed. Otherwise the
     * dialog is shown, its window background made transparent and its content replaced by the
     * given layout.
     */
    public void setContentView(int layout) {
        try {
            if (this.context == null || ((Activity) this.context).isDestroyed() || ((Activity) this.context).isFinishing()) {
                return;
            }
            pd.show();
            if (pd.getWindow() != null)
                pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd.setContentView(layout);
            pd.setIndeterminate(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(String message) {
        pd.setMessage(message);
    }

    /**
     * The delay goes to sendMessageDelayed, which counts milliseconds, so passing 5000 fires the
     * code 2 timeout after five seconds and then shows failureMessage.
     */
    public void showProgress(String msg, int secondsToAutoDismiss, String failureMessage) {
        dismissProgress();
        pd.setMessage(msg);
        showProgress();
        Message m = new Message();
        m.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("failureMessage", failureMessage);
        m.setData(bundle);
        handler.sendMessageDelayed(m, secondsToAutoDismiss);
    }


    /**
     * Clears the listener and delegates with null, which gives a silent timeout that only
     * dismisses.
     */
    public void showProgress(String msg, int secondsToAutoDismiss) {
        listener = null;
        showProgress(msg, secondsToAutoDismiss, listener);
    }

    public void showProgress(String msg, int secondsToAutoDismiss, OnFailureListener listener) {
        dismissProgress();
        pd.setMessage(msg);
        showProgress();
        this.listener = listener;
        Message m = new Message();
        m.what = 3;
        handler.sendMessageDelayed(m, secondsToAutoDismiss);
    }

    /**
     * Unlike the other timed overloads, this one does not call dismissProgress first, so a timeout
     * queued earlier stays pending alongside the new one.
     */
    public void showProgress(String msg, int secondsToAutoDismiss, String failureMessage, OnFailureListener listener) {
        pd.setMessage(msg);
        showProgress();
        this.listener = listener;
        Message m = new Message();
        m.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("failureMessage", failureMessage);
        m.setData(bundle);
        handler.sendMessageDelayed(m, secondsToAutoDismiss);
    }

    /**
     * Returns early when the activity is gone; a dialog that is already visible is dismissed and
     * shown again rather than left as it is.
     */
    public void showProgress() {
        try {
            if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                return;

            if (pd != null && pd.isShowing())
                pd.dismiss();

            if (pd != null && !pd.isShowing())
                pd.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void dismissProgress() {
        // Removes every pending message, including the timeout, so any dismiss cancels it, also
        // while the activity is finishing or destroyed.
        handler.removeCallbacksAndMessages(null);
        // With no context the dialog is left as it is, though pending messages have already been
        // removed above.
        if (context == null)
            return;
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isShowing() {
        return pd.isShowing();
    }

    /**
     * Called on the handler's thread when a timed show runs out, before the dialog is dismissed.
     */
    public interface OnFailureListener {
        void onFailed();
    }
}

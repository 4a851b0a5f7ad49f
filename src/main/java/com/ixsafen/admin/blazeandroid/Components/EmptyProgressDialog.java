package com.ixsafen.admin.blazeandroid.Components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner without text over a transparent window; optionally closes itself after a time and then
 * runs a timeout action.
 */
public class EmptyProgressDialog {

    private Context context;
    private Dialog dialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    public EmptyProgressDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
    }

    public void showProgressDialog() {
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            try {
                if (!dialog.isShowing()) dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Shows the spinner and closes it after the given milliseconds. */
    public void showProgressDialog(int millis) {
        showProgressDialog(millis, null);
    }

    /** Shows the spinner; if it is still up after the given milliseconds it closes and runs onTimeout. */
    public void showProgressDialog(int millis, Runnable onTimeout) {
        showProgressDialog();
        handler.postDelayed(() -> {
            boolean wasShowing = dialog.isShowing();
            cancelProgressDialog();
            if (wasShowing && onTimeout != null) onTimeout.run();
        }, millis);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void cancelProgressDialog() {
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Timeout action of showProgressDialog(int, Runnable). */
    public interface TimerListener extends Runnable {
        void onTimeExpired();

        @Override
        default void run() {
            onTimeExpired();
        }
    }
}

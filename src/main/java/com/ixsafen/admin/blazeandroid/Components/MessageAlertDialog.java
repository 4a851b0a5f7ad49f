/*
 * Wraps one AlertDialog built from the dialog_alert_layout view, whose title, message and two
 * buttons are looked up once and reused for every alert. Callers set button labels and listeners,
 * then call a show method; each show overwrites the title and message and displays the same dialog
 * again. View changes go through onMain, so callers on any thread may use it, while listener
 * fields are assigned on the calling thread at once. Neither a touch outside nor Back closes it,
 * so only the buttons or dismissAlert do.
 */
package com.ixsafen.admin.blazeandroid.Components;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Alert with a title, a message and OK/Cancel buttons; each button dismisses it and then runs its
 * listener. Button texts, listeners and visibility stay set until changed.
 */
public class MessageAlertDialog {

    private Context context;
    private AlertDialog alertDialog;
    private TextView txtAlertTitle, txtAlertMessage;
    private Button btnOk, btnCancel;
    /**
     * Read at click time, so a listener set after the dialog is shown still takes effect.
     */
    private View.OnClickListener positiveButtonListener;
    private NegativeButtonListener negativeButtonListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public MessageAlertDialog(Context context) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_alert_layout, null);
        txtAlertTitle = (TextView) layout.findViewById(R.id.txtAlertTitle);
        txtAlertMessage = (TextView) layout.findViewById(R.id.txtAlertMessage);
        btnOk = (Button) layout.findViewById(R.id.btnOk);
        btnCancel = (Button) layout.findViewById(R.id.btnCancel);

        // Dismisses before calling the listener, so the listener may show this same dialog again
        // with new text.
        btnOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (positiveButtonListener != null) positiveButtonListener.onClick(v);
        });
        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (negativeButtonListener != null) negativeButtonListener.onCancelClicked(v);
        });

        // Created after the button handlers, which is fine because they read alertDialog only when
        // clicked.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
    }

    /**
     * Uses the app name as the title.
     */
    public void showAlertMessage(String message) {
        showAlertMessage(context.getString(R.string.app_name), message);
    }

    public void showAlert(int messageId) {
        showAlertMessage(context.getString(messageId));
    }

    public void showAlertMessage(String title, String message) {
        onMain(() -> {
            txtAlertTitle.setText(title);
            txtAlertMessage.setText(message);
            // Showing throws when the owning window is no longer valid; such errors are printed
            // and the alert is dropped.
            try {
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismissAlert() {
        onMain(() -> {
            if (alertDialog.isShowing()) alertDialog.dismiss();
        });
    }

    public void setCancelButtonVisibility(int visibility) {
        onMain(() -> btnCancel.setVisibility(visibility));
    }

    /** Takes a PositiveButtonListener or any click listener. */
    public void setOkButtonListener(String okButton, View.OnClickListener listener) {
        positiveButtonListener = listener;
        // A null or empty label keeps the previous text, while the listener is replaced even when
        // null.
        if (okButton != null && !okButton.isEmpty()) onMain(() -> btnOk.setText(okButton));
    }

    public void setCancelButtonListener(String cancelButton, NegativeButtonListener listener) {
        negativeButtonListener = listener;
        if (cancelButton != null && !cancelButton.isEmpty()) onMain(() -> btnCancel.setText(cancelButton));
    }

    /** Runs at once on the main thread (so isShowing() answers right after a show), else posts there. */
    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else handler.post(action);
    }

    public interface PositiveButtonListener extends View.OnClickListener {
        void onOkClicked(View view);

        @Override
        default void onClick(View view) {
            onOkClicked(view);
        }
    }

    public interface NegativeButtonListener {
        void onCancelClicked(View view);
    }
}

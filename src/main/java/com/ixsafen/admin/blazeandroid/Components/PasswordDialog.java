/*
 * Builds a modal password prompt from the dialog_delete_device layout and runs a caller-supplied
 * action only when the typed password matches an expected one. The constructor inflates and styles
 * the views, wires the show-password checkbox and installs a no-op cancel listener. Callers then
 * call setDeleteButtonListener with the expected password and call showDialog with a title.
 * Showing and dismissAlert go through a Handler, while the two button handlers dismiss directly.
 * The dialog is not cancelable, so only the buttons or dismissAlert close it.
 */
package com.ixsafen.admin.blazeandroid.Components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class PasswordDialog {

    private Context context;
    private AlertDialog alertDialog;
    private TextView txtDialogTitle;
    private EditText delete_device_userpass;
    private Button btnDelete, btnCancel;
    private PositiveButtonListener positiveButtonListener;
    private NegativeButtonListener negativeButtonListener;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Created with no looper argument, so showDialog and dismissAlert run their work on the looper
     * of the thread that constructed this object.
     */
    private Handler handler = new Handler();

    public PasswordDialog(Context context) {
        this.context = context;
        Typeface avenir = BOneCore.getAppDefaultFont(context);

        messageAlertDialog = new MessageAlertDialog(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LinearLayout layout = (LinearLayout)LayoutInflater.from(context)
                .inflate(R.layout.dialog_delete_device, null);

        txtDialogTitle = (TextView) layout.findViewById(R.id.txtDialogTitle);
        delete_device_userpass = (EditText) layout.findViewById(R.id.delete_device_userpass);
        CheckBox showPassword = (CheckBox) layout.findViewById(R.id.dialog_connect_hub_checkbox);

        btnDelete = (Button) layout.findViewById(R.id.delete_device_del_btn);
        btnCancel = (Button) layout.findViewById(R.id.delete_device_cancel_btn);

        txtDialogTitle.setTypeface(avenir);
        delete_device_userpass.setTypeface(avenir);
        showPassword.setTypeface(avenir);
        btnDelete.setTypeface(avenir, Typeface.BOLD);
        btnCancel.setTypeface(avenir, Typeface.BOLD);

        // Switches the same text between plain and masked rendering, then moves the cursor to the
        // end; for example, with 6 characters typed it is placed at index 6.
        showPassword.setOnCheckedChangeListener((buttonView, b) -> {
                if (b) {
                    delete_device_userpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    delete_device_userpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                delete_device_userpass.setSelection(delete_device_userpass.getText().length());
        });

        // Installs a default no-op listener, so the cancel button still dismisses the dialog and
        // toggles the keyboard when the caller never sets its own.
        setCancelButtonListener(context.getResources().getString(R.string.cancel), v -> {});

        alertDialog = builder.create();
        // Colour 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Together with setCancelable(false), this stops outside taps and back presses from
        // closing the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setView(layout);
    }

    /**
     * The title is set inside the posted task, so it changes in the same message that shows the
     * dialog.
     */
    public void showDialog(String title) {
        handler.post(() -> {
            txtDialogTitle.setText(title);
            alertDialog.show();
        });
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismissAlert() {
        handler.post(() ->alertDialog.dismiss());
    }

    public void setCancelButtonVisibility(int visible) {
        if (btnCancel != null) btnCancel.setVisibility(visible);
    }

    /**
     * The expected password is captured by the click lambda, and each call replaces both the
     * stored listener and the click handler. Null or empty button text keeps the current label.
     */
    public void setDeleteButtonListener(String deleteButton, String password, PositiveButtonListener listener) {
        this.positiveButtonListener = listener;

        if (deleteButton != null && !deleteButton.isEmpty()) {
            btnDelete.setText(deleteButton);
        }

        btnDelete.setOnClickListener(v -> {

            // The input is trimmed, so leading or trailing spaces are ignored. The expected
            // password is compared untrimmed and case-sensitively through equals.
            String enteredPassword = delete_device_userpass.getText().toString().trim();

            InputMethodManager imm = (InputMethodManager) BOneApplication.getInstance()
                    .getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard toggle runs before validation, so it happens on every click, including
            // clicks rejected below.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


            // Empty input shows the hint message and a wrong password shows a separate message. In
            // both cases the dialog stays open for another try.
            if (enteredPassword.isEmpty()) {
                messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name),
                        context.getResources().getString(R.string.password_hint));
                return;

            } else if (!enteredPassword.equals(password)) {
                messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name),
                        context.getResources().getString(R.string.incorrent_password));
                return;
            }
            alertDialog.dismiss();
            if (positiveButtonListener != null) {
                positiveButtonListener.onOkClicked(v);
                // Cleared after firing, so a later successful click does nothing until
                // setDeleteButtonListener is called again.
                positiveButtonListener = null;
            }
        });
    }

    public void setCancelButtonListener(String cancelButton, NegativeButtonListener listener) {
        this.negativeButtonListener = listener;

        if (cancelButton != null && !cancelButton.isEmpty()) {
            btnCancel.setText(cancelButton);
        }

        // Unlike the delete handler, this one dismisses first and keeps its listener, so the
        // listener fires on every cancel.
        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();

            InputMethodManager imm = (InputMethodManager) BOneApplication.getInstance()
                    .getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

            if (negativeButtonListener != null) {
                negativeButtonListener.onCancelClicked(v);
            }
        });
    }

    public interface PositiveButtonListener {
        void onOkClicked(View view);
    }

    public interface NegativeButtonListener {
        void onCancelClicked(View view);
    }
}

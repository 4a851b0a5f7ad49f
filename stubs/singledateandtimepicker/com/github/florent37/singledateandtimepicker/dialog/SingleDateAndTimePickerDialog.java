// Stand-in for SingleDateAndTimePicker (not served here): a dialog around the picker view that
// hands the picked Date to the listener when OK is pressed.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

/** A dialog holding a SingleDateAndTimePicker; built and shown with its Builder. */
public class SingleDateAndTimePickerDialog {

    /** Told the picked date when the user confirms. */
    public interface Listener {
        void onDateSelected(Date date);
    }

    /** Told the picker view once the dialog is shown. */
    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    /** Collects the dialog's settings; display() builds and shows it. */
    public static class Builder {
        private final Context mContext;
        private boolean mBottomSheet;
        private boolean mCurved;
        private boolean mDisplayMinutes = true;
        private Date mMinDate;
        private Listener mListener;
        private DisplayListener mDisplayListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** Shows the dialog at the bottom of the screen, full width. */
        public Builder bottomSheet() {
            mBottomSheet = true;
            return this;
        }

        public Builder curved() {
            mCurved = true;
            return this;
        }

        public Builder displayMinutes(boolean displayMinutes) {
            mDisplayMinutes = displayMinutes;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            mMinDate = minDate;
            return this;
        }

        public Builder listener(Listener listener) {
            mListener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            mDisplayListener = displayListener;
            return this;
        }

        /** Builds the picker and shows it in a dialog; OK hands its date to the listener. */
        public void display() {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(mContext);
            picker.setDisplayMinutes(mDisplayMinutes);
            picker.setCurved(mCurved);
            if (mMinDate != null) {
                picker.setMinDate(mMinDate);
            }
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (mListener != null) {
                            mListener.onDateSelected(picker.getDate());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.show();
            Window window = dialog.getWindow();
            if (mBottomSheet && window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (mDisplayListener != null) {
                mDisplayListener.onDisplayed(picker);
            }
        }
    }
}

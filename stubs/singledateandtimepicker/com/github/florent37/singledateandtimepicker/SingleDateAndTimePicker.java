// Stand-in for SingleDateAndTimePicker (not served here): a view that picks one date and time,
// built on android's DatePicker and two NumberPickers (hours, minutes).
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a day, an hour and (unless hidden) a minute; getDate returns them as one Date. */
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker mDatePicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private Date mMinDate;
    private boolean mCurved;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        mDatePicker = new DatePicker(context);
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
        addView(mDatePicker);
        LinearLayout time = new LinearLayout(context);
        time.setOrientation(HORIZONTAL);
        mHourPicker = numberPicker(context, 23, now.get(Calendar.HOUR_OF_DAY));
        mMinutePicker = numberPicker(context, 59, now.get(Calendar.MINUTE));
        time.addView(mHourPicker);
        time.addView(mMinutePicker);
        addView(time);
    }

    private static NumberPicker numberPicker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(v -> String.format("%02d", v));
        return picker;
    }

    /** Shows or hides the minutes; hidden minutes count as 0. */
    public void setDisplayMinutes(boolean displayMinutes) {
        mMinutePicker.setVisibility(displayMinutes ? View.VISIBLE : View.GONE);
    }

    /** The earliest date that can be picked; earlier picks give this date. */
    public void setMinDate(Date minDate) {
        mMinDate = minDate;
        mDatePicker.setMinDate(minDate.getTime());
    }

    /** Draws the number wheels curved (a style flag only). */
    public void setCurved(boolean curved) {
        mCurved = curved;
    }

    /** The picked day and time, seconds at 0, never before the minimum date. */
    public Date getDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        int minute = mMinutePicker.getVisibility() == View.VISIBLE ? mMinutePicker.getValue() : 0;
        cal.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mHourPicker.getValue(), minute, 0);
        Date date = cal.getTime();
        return mMinDate != null && date.before(mMinDate) ? mMinDate : date;
    }
}

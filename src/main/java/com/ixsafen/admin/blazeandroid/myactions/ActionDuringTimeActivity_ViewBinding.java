/*
 * Binds the views of an activity's layout into the activity's fields and connects click handlers
 * to them, then undoes both on unbind. The constructor looks up each required view by resource id
 * under a root view, casts it and assigns it to the matching field of the target. For the twelve
 * clickable views it also keeps its own reference and attaches a DebouncingOnClickListener that
 * forwards to a no-argument method on the target. unbind must run once, after construction. It
 * clears the target's fields, detaches every listener and drops its own references, and a second
 * call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionDuringTimeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to tell that bindings
     * were already cleared.
     */
    private ActionDuringTimeActivity target;

    /**
     * These twelve fields hold exactly the views that got click listeners, so unbind can still
     * detach the listeners after the matching fields on the target have been set to null.
     */
    private View view2131363200;
    private View view2131363105;
    private View view2131363161;
    private View view2131363214;
    private View view2131363223;
    private View view2131363209;
    private View view2131363111;
    private View view2131363192;
    private View view2131363202;
    private View view2131361987;
    private View view2131361988;
    private View view2131361916;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required-view lookups will fail.
     */
    @UiThread
    public ActionDuringTimeActivity_ViewBinding(ActionDuringTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches under source, and a required view that is missing or of the wrong type
     * makes the Utils call throw, so binding stops partway.
     */
    @UiThread
    public ActionDuringTimeActivity_ViewBinding(final ActionDuringTimeActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every view that needs both a field and a listener.
        View view;
        // Plain fields use one combined find-and-cast call, and the quoted description only
        // appears in the error message if the lookup fails.
        target.rlTimeConstraints = Utils.findRequiredViewAsType(source, R.id.rlTimeConstraints, "field 'rlTimeConstraints'", RelativeLayout.class);
        target.rlStartTimeHead = Utils.findRequiredViewAsType(source, R.id.rlStartTimeHead, "field 'rlStartTimeHead'", RelativeLayout.class);
        target.rlStartTimeValue = Utils.findRequiredViewAsType(source, R.id.rlStartTimeValue, "field 'rlStartTimeValue'", RelativeLayout.class);
        target.rlEndTimeHead = Utils.findRequiredViewAsType(source, R.id.rlEndTimeHead, "field 'rlEndTimeHead'", RelativeLayout.class);
        target.rlEndTimeValue = Utils.findRequiredViewAsType(source, R.id.rlEndTimeValue, "field 'rlEndTimeValue'", RelativeLayout.class);
        target.rlRepeatHead = Utils.findRequiredViewAsType(source, R.id.rlRepeatHead, "field 'rlRepeatHead'", RelativeLayout.class);
        target.tvHeadAnyTime = Utils.findRequiredViewAsType(source, R.id.tvHeadAnyTime, "field 'tvHeadAnyTime'", TextView.class);
        target.tvHeadStartTime = Utils.findRequiredViewAsType(source, R.id.tvHeadStartTime, "field 'tvHeadStartTime'", TextView.class);
        // Clickable views are found first as a bare View, because that same reference is cast for
        // the field, saved for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'tvStartTimeClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131363200 = view;
        // The debouncing listener collapses rapid repeated clicks, so a quick double tap should
        // reach tvStartTimeClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured final constructor parameter, not this.target. It
                // keeps working until unbind removes the listener.
                target.tvStartTimeClick();
            }
        });
        target.tvHeadEndTime = Utils.findRequiredViewAsType(source, R.id.tvHeadEndTime, "field 'tvHeadEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'tvEndTimeClick'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view2131363105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvEndTimeClick();
            }
        });
        target.tvHeadRepeat = Utils.findRequiredViewAsType(source, R.id.tvHeadRepeat, "field 'tvHeadRepeat'", TextView.class);
        // The switch is only assigned here and gets no listener, so any reaction to its state has
        // to be handled by the activity itself.
        target.scAnyTime = Utils.findRequiredViewAsType(source, R.id.scAnyTime, "field 'scAnyTime'", SwitchCompat.class);
        target.llDays = Utils.findRequiredViewAsType(source, R.id.llDays, "field 'llDays'", LinearLayout.class);
        // The seven day views follow the same pattern, and each one forwards to its own handler on
        // the target.
        view = Utils.findRequiredView(source, R.id.tvMonday, "field 'tvMonday' and method 'tvMondayClick'");
        target.tvMonday = Utils.castView(view, R.id.tvMonday, "field 'tvMonday'", TextView.class);
        view2131363161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvMondayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTuesday, "field 'tvTuesday' and method 'tvTuesdayClick'");
        target.tvTuesday = Utils.castView(view, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
        view2131363214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvTuesdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWednesday, "field 'tvWednesday' and method 'tvWednesdayClick'");
        target.tvWednesday = Utils.castView(view, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
        view2131363223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvWednesdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvThursday, "field 'tvThursday' and method 'tvThursdayClick'");
        target.tvThursday = Utils.castView(view, R.id.tvThursday, "field 'tvThursday'", TextView.class);
        view2131363209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvThursdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFriday, "field 'tvFriday' and method 'tvFridayClick'");
        target.tvFriday = Utils.castView(view, R.id.tvFriday, "field 'tvFriday'", TextView.class);
        view2131363111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvFridayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSaturday, "field 'tvSaturday' and method 'tvSaturdayClick'");
        target.tvSaturday = Utils.castView(view, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
        view2131363192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSaturdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSunday, "field 'tvSunday' and method 'tvSundayClick'");
        target.tvSunday = Utils.castView(view, R.id.tvSunday, "field 'tvSunday'", TextView.class);
        view2131363202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSundayClick();
            }
        });
        // Bound as a TextView even though a click handler is attached, so the handler has to keep
        // track of any checked state itself.
        view = Utils.findRequiredView(source, R.id.cbWeekDays, "field 'cbWeekDays' and method 'cbWeekDaysClick'");
        target.cbWeekDays = Utils.castView(view, R.id.cbWeekDays, "field 'cbWeekDays'", TextView.class);
        view2131361987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cbWeekDaysClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbWeekends, "field 'cbWeekends' and method 'cbWeekendsClick'");
        target.cbWeekends = Utils.castView(view, R.id.cbWeekends, "field 'cbWeekends'", TextView.class);
        view2131361988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cbWeekendsClick();
            }
        });
        // A plain container field with no listener, assigned before the done button, which is the
        // last binding.
        target.llweeks = Utils.findRequiredViewAsType(source, R.id.llweeks, "field 'llweeks'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        view2131361916 = view;
        // Every listener in this constructor is an anonymous class that captures target, so each
        // clickable view keeps the activity reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDoneClick();
            }
        });
    }

    /**
     * Must be called at most once, on the UI thread, once the activity no longer needs its views.
     * Overriding methods have to call it because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActionDuringTimeActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binder itself no longer refers to the activity.
        this.target = null;

        // Nulling every view field drops the activity's hold on the old view hierarchy, and the
        // activity must not touch these fields after unbind.
        target.rlTimeConstraints = null;
        target.rlStartTimeHead = null;
        target.rlStartTimeValue = null;
        target.rlEndTimeHead = null;
        target.rlEndTimeValue = null;
        target.rlRepeatHead = null;
        target.tvHeadAnyTime = null;
        target.tvHeadStartTime = null;
        target.tvStartTime = null;
        target.tvHeadEndTime = null;
        target.tvEndTime = null;
        target.tvHeadRepeat = null;
        target.scAnyTime = null;
        target.llDays = null;
        target.tvMonday = null;
        target.tvTuesday = null;
        target.tvWednesday = null;
        target.tvThursday = null;
        target.tvFriday = null;
        target.tvSaturday = null;
        target.tvSunday = null;
        target.cbWeekDays = null;
        target.cbWeekends = null;
        target.llweeks = null;
        target.btnDone = null;

        // Listeners are detached before each saved reference is dropped, because this field is the
        // only handle the binder has on that view. Removing the listener breaks the
        // view-to-activity link that each anonymous listener created.
        view2131363200.setOnClickListener(null);
        view2131363200 = null;
        view2131363105.setOnClickListener(null);
        view2131363105 = null;
        view2131363161.setOnClickListener(null);
        view2131363161 = null;
        view2131363214.setOnClickListener(null);
        view2131363214 = null;
        view2131363223.setOnClickListener(null);
        view2131363223 = null;
        view2131363209.setOnClickListener(null);
        view2131363209 = null;
        view2131363111.setOnClickListener(null);
        view2131363111 = null;
        view2131363192.setOnClickListener(null);
        view2131363192 = null;
        view2131363202.setOnClickListener(null);
        view2131363202 = null;
        view2131361987.setOnClickListener(null);
        view2131361987 = null;
        view2131361988.setOnClickListener(null);
        view2131361988 = null;
        view2131361916.setOnClickListener(null);
        view2131361916 = null;
    }
}

/*
 * Connects the lock status screen's layout to BLELocksStatusActivity: the constructor looks up ten
 * views by id into the activity's fields and attaches click listeners to five views that call the
 * activity's handler methods. unbind undoes that work in reverse. It nulls the activity's fields,
 * then detaches each listener, and it may run only once per binding. The binding must be created
 * after the activity's content view is set, because every lookup is required and fails if the id
 * is absent.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BLELocksStatusActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can null the activity's fields; it becomes null after the first unbind,
     * which is how a second call is detected.
     */
    private BLELocksStatusActivity target;

    /**
     * The clickable views are kept here rather than read back from the activity because
     * imgSettings, txtLock and txtUnlock have no field on the target, yet unbind still has to
     * remove their listeners.
     */
    private View imgDeviceStatusView;

    private View btnKeypadView;

    private View imgSettingsView;

    private View txtLockView;

    private View txtUnlockView;

    @UiThread
    public BLELocksStatusActivity_ViewBinding(BLELocksStatusActivity target) {
        // Searching from the decor view covers the whole window, toolbar included, not only the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLELocksStatusActivity_ViewBinding(final BLELocksStatusActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // or the view is not a TextView, and the quoted description names the field in that
        // message.
        target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
        target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBattery'", TextView.class);
        target.txtBatteryInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatteryInfo'", TextView.class);
        // One lookup serves both the field and the click binding, so the field and the listener
        // refer to the same view instance.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'imgDeviceStatus' and method 'onSwitchClickListener'");
        target.imgDeviceStatus = Utils.castView(view, R.id.imgDeviceStatus, "field 'imgDeviceStatus'", ImageView.class);
        imgDeviceStatusView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler receives the clicked view; the other four are called with no
                // arguments.
                target.onSwitchClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnKeypad, "field 'btnKeypad' and method 'onKeypadClick'");
        target.btnKeypad = Utils.castView(view, R.id.btnKeypad, "field 'btnKeypad'", Button.class);
        btnKeypadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeypadClick();
            }
        });
        target.layoutKeypad = Utils.findRequiredViewAsType(source, R.id.layoutKeypad, "field 'layoutKeypad'", RelativeLayout.class);
        target.layoutBattery = Utils.findRequiredViewAsType(source, R.id.layoutBattery, "field 'layoutBattery'", RelativeLayout.class);
        target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", RelativeLayout.class);
        // imgSettings, txtLock and txtUnlock are bound for clicks only, so no castView step is
        // needed.
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        imgSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtLock, "method 'ontxtLock'");
        txtLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontxtLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtUnlock, "method 'ontxtUnlock'");
        txtUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontxtUnlock();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BLELocksStatusActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSensorLocation = null;
        target.txtEventTime = null;
        target.txtSensorStatus = null;
        target.txtBattery = null;
        target.txtBatteryInfo = null;
        target.imgDeviceStatus = null;
        target.btnKeypad = null;
        target.layoutKeypad = null;
        target.layoutBattery = null;
        target.layoutStatus = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable after unbind.
        imgDeviceStatusView.setOnClickListener(null);
        imgDeviceStatusView = null;
        btnKeypadView.setOnClickListener(null);
        btnKeypadView = null;
        imgSettingsView.setOnClickListener(null);
        imgSettingsView = null;
        txtLockView.setOnClickListener(null);
        txtLockView = null;
        txtUnlockView.setOnClickListener(null);
        txtUnlockView = null;
    }
}

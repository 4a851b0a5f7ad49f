/*
 * Connects a MyDevicesDeviceHistoryActivity to its layout. Each required view is looked up by
 * resource id, cast to its field's type and assigned to the activity. Eight of those views also
 * get click listeners that forward to the activity's handler methods. The views carrying listeners
 * are kept in this object's own fields so unbind can detach them later. Construction runs on the
 * UI thread once the layout is set, and unbind may run only once: it nulls every activity field it
 * filled and clears every listener it added.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class MyDevicesDeviceHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind clears it first, so a null here means
     * the bindings were already released.
     */
    private MyDevicesDeviceHistoryActivity target;

    /**
     * Views that received click listeners, held so unbind can remove those listeners. Each
     * listener captures the activity, so leaving it set would keep the activity reachable from the
     * view.
     */
    private View txtGraphView;
    private View txtFreqValueView;
    private View txtLuxValueView;
    private View txtTempValueView;
    private View txtHumidityValueView;
    private View txtLuxIntervalValueView;
    private View txtTempIntervalValueView;
    private View imgRefreshView;

    /**
     * Uses the window's decor view as the search root. The activity's content view must already be
     * set, or every required lookup below fails.
     */
    @UiThread
    public MyDevicesDeviceHistoryActivity_ViewBinding(MyDevicesDeviceHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. Utils throws IllegalStateException, naming the quoted field text,
     * when an id is absent, and castView throws when the view is not of the requested class. A
     * layout change that drops or retypes one of these ids therefore fails here at bind time, not
     * later in the activity.
     */
    @UiThread
    public MyDevicesDeviceHistoryActivity_ViewBinding(final MyDevicesDeviceHistoryActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped, cast for the field, stored for
        // unbind and then given a listener.
        View view;
        target.notifyMeSwitch = Utils.findRequiredViewAsType(source, R.id.switchNotifyMe, "field 'notifyMeSwitch'", SwitchCompat.class);
        target.txtHistoryTitle = Utils.findRequiredViewAsType(source, R.id.txtHistoryTitle, "field 'txtHistoryTitle'", TextView.class);
        target.txtNotifyMe = Utils.findRequiredViewAsType(source, R.id.txtNotifyMe, "field 'txtNotifyMe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtGraph, "field 'txtGraph' and method 'onTextGraphClick'");
        target.txtGraph = Utils.castView(view, R.id.txtGraph, "field 'txtGraph'", TextView.class);
        txtGraphView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still waiting for its posted re-enable. A quick double tap therefore
        // runs onTextGraphClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextGraphClick();
            }
        });
        target.txtFreq = Utils.findRequiredViewAsType(source, R.id.txtFreq, "field 'txtFreq'", TextView.class);
        // Field and id names differ here: txtTemp, txtLux and txtHumidity are filled from the ids
        // ending in Freq.
        target.txtTemp = Utils.findRequiredViewAsType(source, R.id.txtTempFreq, "field 'txtTemp'", TextView.class);
        target.txtLux = Utils.findRequiredViewAsType(source, R.id.txtLuxFreq, "field 'txtLux'", TextView.class);
        target.txtHumidity = Utils.findRequiredViewAsType(source, R.id.txtHumidityFreq, "field 'txtHumidity'", TextView.class);
        target.txtTempInterval = Utils.findRequiredViewAsType(source, R.id.txtTempInterval, "field 'txtTempInterval'", TextView.class);
        target.txtLuxInterval = Utils.findRequiredViewAsType(source, R.id.txtLuxInterval, "field 'txtLuxInterval'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtFreqValue, "field 'txtFreqValue' and method 'onFreqClick'");
        // The value fields are EditText, but a tap on them is routed to the activity's click
        // handler by the listener below.
        target.txtFreqValue = Utils.castView(view, R.id.txtFreqValue, "field 'txtFreqValue'", EditText.class);
        txtFreqValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFreqClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtLuxValue, "field 'txtLuxValue' and method 'onLuxClick'");
        target.txtLuxValue = Utils.castView(view, R.id.txtLuxValue, "field 'txtLuxValue'", EditText.class);
        txtLuxValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLuxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtTempValue, "field 'txtTempValue' and method 'onTempClick'");
        target.txtTempValue = Utils.castView(view, R.id.txtTempValue, "field 'txtTempValue'", EditText.class);
        txtTempValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTempClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtHumidityValue, "field 'txtHumidityValue' and method 'onHumidityClick'");
        target.txtHumidityValue = Utils.castView(view, R.id.txtHumidityValue, "field 'txtHumidityValue'", EditText.class);
        txtHumidityValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHumidityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtLuxIntervalValue, "field 'txtLuxIntervalValue' and method 'onLuxIntervalClick'");
        target.txtLuxIntervalValue = Utils.castView(view, R.id.txtLuxIntervalValue, "field 'txtLuxIntervalValue'", EditText.class);
        txtLuxIntervalValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLuxIntervalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtTempIntervalValue, "field 'txtTempIntervalValue' and method 'onTempIntervalClick'");
        target.txtTempIntervalValue = Utils.castView(view, R.id.txtTempIntervalValue, "field 'txtTempIntervalValue'", EditText.class);
        txtTempIntervalValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTempIntervalClick();
            }
        });
        target.layoutFreq = Utils.findRequiredViewAsType(source, R.id.layoutFreq, "field 'layoutFreq'", LinearLayout.class);
        target.layoutLux = Utils.findRequiredViewAsType(source, R.id.layoutLux, "field 'layoutLux'", LinearLayout.class);
        target.layoutTemp = Utils.findRequiredViewAsType(source, R.id.layoutTemp, "field 'layoutTemp'", LinearLayout.class);
        target.layoutHumidity = Utils.findRequiredViewAsType(source, R.id.layoutHumidity, "field 'layoutHumidity'", LinearLayout.class);
        target.layoutTempFreq = Utils.findRequiredViewAsType(source, R.id.layoutTempFreq, "field 'layoutTempFreq'", LinearLayout.class);
        target.layoutLuxFreq = Utils.findRequiredViewAsType(source, R.id.layoutLuxFreq, "field 'layoutLuxFreq'", LinearLayout.class);
        target.layoutHistoryItems = Utils.findRequiredViewAsType(source, R.id.layoutHistoryItems, "field 'layoutHistoryItems'", LinearLayout.class);
        target.layoutAutoTimer = Utils.findRequiredViewAsType(source, R.id.layoutAutoTimer, "field 'layoutAutoTimer'", LinearLayout.class);
        target.etAutoOff = Utils.findRequiredViewAsType(source, R.id.etAutoOff, "field 'etAutoOff'", EditText.class);
        // imgRefresh has no activity field. It is found only to attach onRefreshButtonClick, and
        // its view is held solely so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshButtonClick'");
        imgRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshButtonClick();
            }
        });
    }

    /**
     * Releases the bindings. A second call throws, because target is nulled on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyDevicesDeviceHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes any later unbind call hit the exception above.
        this.target = null;

        target.notifyMeSwitch = null;
        target.txtHistoryTitle = null;
        target.txtNotifyMe = null;
        target.txtGraph = null;
        target.txtFreq = null;
        target.txtTemp = null;
        target.txtLux = null;
        target.txtHumidity = null;
        target.txtTempInterval = null;
        target.txtLuxInterval = null;
        target.txtFreqValue = null;
        target.txtLuxValue = null;
        target.txtTempValue = null;
        target.txtHumidityValue = null;
        target.txtLuxIntervalValue = null;
        target.txtTempIntervalValue = null;
        target.layoutFreq = null;
        target.layoutLux = null;
        target.layoutTemp = null;
        target.layoutHumidity = null;
        target.layoutTempFreq = null;
        target.layoutLuxFreq = null;
        target.layoutHistoryItems = null;
        target.layoutAutoTimer = null;
        target.etAutoOff = null;

        // Listeners are removed through the views held in this binder, not through the activity's
        // fields, which were just set to null.
        txtGraphView.setOnClickListener(null);
        txtGraphView = null;
        txtFreqValueView.setOnClickListener(null);
        txtFreqValueView = null;
        txtLuxValueView.setOnClickListener(null);
        txtLuxValueView = null;
        txtTempValueView.setOnClickListener(null);
        txtTempValueView = null;
        txtHumidityValueView.setOnClickListener(null);
        txtHumidityValueView = null;
        txtLuxIntervalValueView.setOnClickListener(null);
        txtLuxIntervalValueView = null;
        txtTempIntervalValueView.setOnClickListener(null);
        txtTempIntervalValueView = null;
        imgRefreshView.setOnClickListener(null);
        imgRefreshView = null;
    }
}

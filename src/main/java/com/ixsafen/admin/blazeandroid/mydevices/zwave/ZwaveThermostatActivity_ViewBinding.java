/*
 * Connects a ZwaveThermostatActivity to its layout: the constructor finds each required view under
 * a root view, casts it into the activity's matching field, and gives each clickable view a
 * debouncing listener that calls an activity handler. The layout holds two parallel sets of
 * temperature controls, and the second set's fields end in 2. The binding keeps a private
 * reference to each of the eleven clickable views so unbind can detach their listeners. Unbind
 * also nulls the activity's view fields and may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ZwaveThermostatActivity_ViewBinding implements Unbinder {
    private ZwaveThermostatActivity target;

    /**
     * Each private View field holds one clickable view so unbind can remove its listener, even
     * when the activity has its own field for the same view.
     */
    private View view2131362394;

    private View view2131362390;

    private View view2131361920;

    private View view2131361921;

    private View view2131361913;

    private View view2131361927;

    private View view2131361939;

    private View view2131361909;

    private View view2131362395;

    private View view2131362391;

    private View view2131362348;

    @UiThread
    public ZwaveThermostatActivity_ViewBinding(ZwaveThermostatActivity target) {
        // Delegates with the window's decor view as the lookup root, so this must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZwaveThermostatActivity_ViewBinding(final ZwaveThermostatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, and throws with this description
        // if the id is missing or the view is not an ImageView.
        target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
        // For a view that is both a field and a click target, it is found once, cast into the
        // field, and the same object is kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow' and method 'ivRightArrowClick'");
        target.ivRightArrow = Utils.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
        view2131362394 = view;
        // Debounced, so a rapid double tap on the right arrow calls ivRightArrowClick a single
        // time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivRightArrowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow' and method 'ivLeftArrowClick'");
        target.ivLeftArrow = Utils.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'", ImageView.class);
        view2131362390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivLeftArrowClick();
            }
        });
        target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
        // llTempState must be a LinearLayout in the layout; changing its type there makes this
        // cast throw when binding.
        target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
        target.txtCurTemp = Utils.findRequiredViewAsType(source, R.id.txtCurTemp, "field 'txtCurTemp'", TextView.class);
        target.txtCurTempInfo = Utils.findRequiredViewAsType(source, R.id.txtCurTempInfo, "field 'txtCurTempInfo'", TextView.class);
        target.txtOutTemp = Utils.findRequiredViewAsType(source, R.id.txtOutTemp, "field 'txtOutTemp'", TextView.class);
        target.txtOutTempInfo = Utils.findRequiredViewAsType(source, R.id.txtOutTempInfo, "field 'txtOutTempInfo'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtSetTemp = Utils.findRequiredViewAsType(source, R.id.txtSetTemp, "field 'txtSetTemp'", TextView.class);
        target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnFanAuto, "field 'btnFanAuto' and method 'tvFanOffClick'");
        target.btnFanAuto = Utils.castView(view, R.id.btnFanAuto, "field 'btnFanAuto'", ImageView.class);
        view2131361920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvFanOffClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFanOn, "field 'btnFanOn' and method 'tvFanOnClick'");
        target.btnFanOn = Utils.castView(view, R.id.btnFanOn, "field 'btnFanOn'", ImageView.class);
        view2131361921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvFanOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCool, "field 'btnCool' and method 'tvCoolClick'");
        target.btnCool = Utils.castView(view, R.id.btnCool, "field 'btnCool'", ImageView.class);
        view2131361913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvCoolClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHeat, "field 'btnHeat' and method 'tvHeatClick'");
        target.btnHeat = Utils.castView(view, R.id.btnHeat, "field 'btnHeat'", ImageView.class);
        view2131361927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvHeatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPower, "field 'btnPower' and method 'tvOffClick'");
        target.btnPower = Utils.castView(view, R.id.btnPower, "field 'btnPower'", ImageView.class);
        view2131361939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvOffClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAuto, "field 'btnAuto' and method 'tvAutoClick'");
        target.btnAuto = Utils.castView(view, R.id.btnAuto, "field 'btnAuto'", ImageView.class);
        view2131361909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAutoClick();
            }
        });
        // The two main layouts are bound as fields only, with no click handling.
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
        target.layoutMain2 = Utils.findRequiredViewAsType(source, R.id.layoutMain2, "field 'layoutMain2'", RelativeLayout.class);
        target.ivTempState2 = Utils.findRequiredViewAsType(source, R.id.ivTempState2, "field 'ivTempState2'", ImageView.class);
        // The second arrow pair calls its own handlers, ivRightArrowClick2 and ivLeftArrowClick2,
        // so the two arrow pairs never share a handler.
        view = Utils.findRequiredView(source, R.id.ivRightArrow2, "field 'ivRightArrow2' and method 'ivRightArrowClick2'");
        target.ivRightArrow2 = Utils.castView(view, R.id.ivRightArrow2, "field 'ivRightArrow2'", ImageView.class);
        view2131362395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivRightArrowClick2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeftArrow2, "field 'ivLeftArrow2' and method 'ivLeftArrowClick2'");
        target.ivLeftArrow2 = Utils.castView(view, R.id.ivLeftArrow2, "field 'ivLeftArrow2'", ImageView.class);
        view2131362391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivLeftArrowClick2();
            }
        });
        target.tvMainTemp2 = Utils.findRequiredViewAsType(source, R.id.tvMainTemp2, "field 'tvMainTemp2'", TextView.class);
        // The field name differs from the layout id: txtModifiedTemp is bound to R.id.modifiedTxt,
        // so renaming either side means updating this line.
        target.txtModifiedTemp = Utils.findRequiredViewAsType(source, R.id.modifiedTxt, "field 'txtModifiedTemp'", TextView.class);
        target.txtSetTemp2 = Utils.findRequiredViewAsType(source, R.id.txtSetTemp2, "field 'txtSetTemp2'", TextView.class);
        // txtBatterStatus reads the view with id txtBattery, the same id the door lock screen
        // binds to its field of the same name.
        target.txtBatterStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatterStatus'", TextView.class);
        // The settings icon gets a listener but no activity field, so only this binding keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        view2131362348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZwaveThermostatActivity target = this.target;
        // A second unbind throws here because the first call already set target to null, so
        // cleanup never runs twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the activity drop its references to the view hierarchy, so
        // activity code that runs after unbind must expect these fields to be null.
        target.ivTempState = null;
        target.ivRightArrow = null;
        target.ivLeftArrow = null;
        target.tvMainTemp = null;
        target.llTempState = null;
        target.txtCurTemp = null;
        target.txtCurTempInfo = null;
        target.txtOutTemp = null;
        target.txtOutTempInfo = null;
        target.txtEventTime = null;
        target.txtSetTemp = null;
        target.txtSensorLocation = null;
        target.btnFanAuto = null;
        target.btnFanOn = null;
        target.btnCool = null;
        target.btnHeat = null;
        target.btnPower = null;
        target.btnAuto = null;
        target.layoutMain = null;
        target.layoutMain2 = null;
        target.ivTempState2 = null;
        target.ivRightArrow2 = null;
        target.ivLeftArrow2 = null;
        target.tvMainTemp2 = null;
        target.txtModifiedTemp = null;
        target.txtSetTemp2 = null;
        target.txtBatterStatus = null;

        // Listeners are removed from all eleven stored views because each anonymous listener
        // captures target and would keep the activity reachable through the views.
        view2131362394.setOnClickListener(null);
        view2131362394 = null;
        view2131362390.setOnClickListener(null);
        view2131362390 = null;
        view2131361920.setOnClickListener(null);
        view2131361920 = null;
        view2131361921.setOnClickListener(null);
        view2131361921 = null;
        view2131361913.setOnClickListener(null);
        view2131361913 = null;
        view2131361927.setOnClickListener(null);
        view2131361927 = null;
        view2131361939.setOnClickListener(null);
        view2131361939 = null;
        view2131361909.setOnClickListener(null);
        view2131361909 = null;
        view2131362395.setOnClickListener(null);
        view2131362395 = null;
        view2131362391.setOnClickListener(null);
        view2131362391 = null;
        // Settings is the only stored view with no matching activity field, so this binding is the
        // only place that clears it.
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
    }
}

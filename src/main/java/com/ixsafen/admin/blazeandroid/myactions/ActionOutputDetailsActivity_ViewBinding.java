/*
 * Connects the views of an action output details screen to fields on the activity, sends clicks to
 * the activity's handler methods, and later undoes both. The two-argument constructor looks up
 * each view by resource id under a root view and casts it to the type its field expects. For
 * sixteen of these views it also keeps a private reference and attaches a debouncing click
 * listener that calls a no-argument method on the activity. unbind must follow construction and
 * may run only once. It clears the activity's view fields, detaches each stored listener and drops
 * the stored views, with the target field marking whether the bindings are still live.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Implementing Unbinder lets the owner hold this object as a plain handle and call unbind when the
 * activity's views should no longer be referenced.
 */
public class ActionOutputDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose click methods are called; it is set to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private ActionOutputDetailsActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners; the
   * activity's own fields are nulled separately and cannot serve that purpose.
   */
  private View btnDoneView;
  private View btnRemoveDeviceView;
  private View tvEditTimeView;
  private View tvDimmingEditTimeView;
  private View tvSwitchEditTimeView;
  private View spInitKeyView;
  private View tvRemoteEditTimeView;
  private View spEndKeyView;
  private View ivinitSelectColorView;
  private View tvLightEditTimeView;
  private View ivendSelectColorView;
  private View tvinitFanAutoView;
  private View tvinitFanOnView;
  private View tvThermoEditTimeView;
  private View tvendFanAutoView;
  private View tvendFanOnView;

  /**
   * Binds against the activity's decor view, so every required id must already be in the
   * activity's window hierarchy, which means the content layout has to be set before this runs.
   */
  @UiThread
  public ActionOutputDetailsActivity_ViewBinding(ActionOutputDetailsActivity target) {
    // Delegates so that all lookups and listener wiring live in one constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionOutputDetailsActivity_ViewBinding(final ActionOutputDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast
    // for the field and then given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted text appears in the exception
    // message if the view is missing or of the wrong type.
    target.rlDeviceOptions = Utils.findRequiredViewAsType(source, R.id.rlDeviceOptions, "field 'rlDeviceOptions'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept only to reach the view again in unbind, where its listener is cleared.
    btnDoneView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable on the main thread, so a fast double tap calls the handler once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives no view argument; the clicked view p0 is not passed on, so the
        // method must identify its own context from the activity's state.
        target.btnDoneClick();
      }
    });
    // The remove button follows the same pattern as btnDone: a field, a stored view and a
    // debounced call to its handler.
    view = Utils.findRequiredView(source, R.id.btnRemoveDevice, "field 'btnRemoveDevice' and method 'btnRemoveDeviceClick'");
    target.btnRemoveDevice = Utils.castView(view, R.id.btnRemoveDevice, "field 'btnRemoveDevice'", Button.class);
    btnRemoveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveDeviceClick();
      }
    });
    // These RelativeLayout containers are bound as fields only, with no listeners, so the activity
    // is free to show or hide each one itself.
    target.rlsocketswitch = Utils.findRequiredViewAsType(source, R.id.rlsocketswitch, "field 'rlsocketswitch'", RelativeLayout.class);
    target.rlLights = Utils.findRequiredViewAsType(source, R.id.rlLights, "field 'rlLights'", RelativeLayout.class);
    target.rlIRKey = Utils.findRequiredViewAsType(source, R.id.rlIRKey, "field 'rlIRKey'", RelativeLayout.class);
    target.rlCurtainController = Utils.findRequiredViewAsType(source, R.id.rlCurtainController, "field 'rlCurtainController'", RelativeLayout.class);
    target.rlInwallDimmerSwitch = Utils.findRequiredViewAsType(source, R.id.rlInwallDimmerSwitch, "field 'rlInwallDimmerSwitch'", RelativeLayout.class);
    target.rlDualLoadSwitch = Utils.findRequiredViewAsType(source, R.id.rlDualLoadSwitch, "field 'rlDualLoadSwitch'", RelativeLayout.class);
    target.rlDoorLocks = Utils.findRequiredViewAsType(source, R.id.rlDoorLocks, "field 'rlDoorLocks'", RelativeLayout.class);
    target.rlSirens = Utils.findRequiredViewAsType(source, R.id.rlSirens, "field 'rlSirens'", RelativeLayout.class);
    target.rlThermostats = Utils.findRequiredViewAsType(source, R.id.rlThermostats, "field 'rlThermostats'", RelativeLayout.class);
    // Bound without a listener; any text or visibility change is left to the activity.
    target.textview18 = Utils.findRequiredViewAsType(source, R.id.textview18, "field 'textview18'", TextView.class);
    target.tvDeviceinitStatus = Utils.findRequiredViewAsType(source, R.id.tvDeviceinitStatus, "field 'tvDeviceinitStatus'", TextView.class);
    target.scDeviceinitStatus = Utils.findRequiredViewAsType(source, R.id.scDeviceinitStatus, "field 'scDeviceinitStatus'", SwitchCompat.class);
    // A TextView used as a clickable target; clicks go to tvEditTimeClick through the debouncing
    // listener set just below.
    view = Utils.findRequiredView(source, R.id.tvEditTime, "field 'tvEditTime' and method 'tvEditTimeClick'");
    target.tvEditTime = Utils.castView(view, R.id.tvEditTime, "field 'tvEditTime'", TextView.class);
    tvEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEditTimeClick();
      }
    });
    // The checkbox is bound as a field only, so its checked state is read or changed by the
    // activity rather than through a binding here.
    target.cbNotApp = Utils.findRequiredViewAsType(source, R.id.cbNotApp, "field 'cbNotApp'", CheckBox.class);
    target.tvDeviceendStatus = Utils.findRequiredViewAsType(source, R.id.tvDeviceendStatus, "field 'tvDeviceendStatus'", TextView.class);
    target.tvDeviceendStatusHead = Utils.findRequiredViewAsType(source, R.id.tvDeviceendStatusHead, "field 'tvDeviceendStatusHead'", TextView.class);
    target.scDeviceendStatus = Utils.findRequiredViewAsType(source, R.id.scDeviceendStatus, "field 'scDeviceendStatus'", SwitchCompat.class);
    target.textview35 = Utils.findRequiredViewAsType(source, R.id.textview35, "field 'textview35'", TextView.class);
    target.tvDimmerinitStatus = Utils.findRequiredViewAsType(source, R.id.tvDimmerinitStatus, "field 'tvDimmerinitStatus'", TextView.class);
    target.scDimmerinitStatus = Utils.findRequiredViewAsType(source, R.id.scDimmerinitStatus, "field 'scDimmerinitStatus'", SwitchCompat.class);
    // Despite its prefix, this id is cast to TextView, so the activity field must be declared as
    // TextView or a supertype or the cast fails at bind time.
    target.sbinitHeadDimminglevel = Utils.findRequiredViewAsType(source, R.id.sbinitHeadDimminglevel, "field 'sbinitHeadDimminglevel'", TextView.class);
    // SeekBar bound without a listener; any change handling must be attached by the activity after
    // binding.
    target.sbinitDimmingLevel = Utils.findRequiredViewAsType(source, R.id.sbinitDimmingLevel, "field 'sbinitDimmingLevel'", SeekBar.class);
    // Same click pattern as tvEditTime, routing to tvDimmingEditTimeClick.
    view = Utils.findRequiredView(source, R.id.tvDimmingEditTime, "field 'tvDimmingEditTime' and method 'tvDimmingEditTimeClick'");
    target.tvDimmingEditTime = Utils.castView(view, R.id.tvDimmingEditTime, "field 'tvDimmingEditTime'", TextView.class);
    tvDimmingEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDimmingEditTimeClick();
      }
    });
    target.cbDimmingNotApp = Utils.findRequiredViewAsType(source, R.id.cbDimmingNotApp, "field 'cbDimmingNotApp'", CheckBox.class);
    target.tvDimmingendStatus = Utils.findRequiredViewAsType(source, R.id.tvDimmingendStatus, "field 'tvDimmingendStatus'", TextView.class);
    target.tvDimmingendStatusHead = Utils.findRequiredViewAsType(source, R.id.tvDimmingendStatusHead, "field 'tvDimmingendStatusHead'", TextView.class);
    target.scDimmerendStatus = Utils.findRequiredViewAsType(source, R.id.scDimmerendStatus, "field 'scDimmerendStatus'", SwitchCompat.class);
    target.sbEndHeadDimminglevel = Utils.findRequiredViewAsType(source, R.id.sbEndHeadDimminglevel, "field 'sbEndHeadDimminglevel'", TextView.class);
    target.sbendDimmingLevel = Utils.findRequiredViewAsType(source, R.id.sbendDimmingLevel, "field 'sbendDimmingLevel'", SeekBar.class);
    // Cast to Spinner, so the layout element with this id must be a Spinner or the required cast
    // throws.
    target.tvSelectSwitch = Utils.findRequiredViewAsType(source, R.id.tvSelectSwitch, "field 'tvSelectSwitch'", Spinner.class);
    target.textview28 = Utils.findRequiredViewAsType(source, R.id.textview28, "field 'textview28'", TextView.class);
    target.tvSwitch1initStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitch1initStatus, "field 'tvSwitch1initStatus'", TextView.class);
    target.scSwitch1initStatus = Utils.findRequiredViewAsType(source, R.id.scSwitch1initStatus, "field 'scSwitch1initStatus'", SwitchCompat.class);
    // Routes clicks to tvSwitchEditTimeClick; the view is also kept for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvSwitchEditTime, "field 'tvSwitchEditTime' and method 'tvSwitchEditTimeClick'");
    target.tvSwitchEditTime = Utils.castView(view, R.id.tvSwitchEditTime, "field 'tvSwitchEditTime'", TextView.class);
    tvSwitchEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSwitchEditTimeClick();
      }
    });
    target.cbSwitchNotApp = Utils.findRequiredViewAsType(source, R.id.cbSwitchNotApp, "field 'cbSwitchNotApp'", CheckBox.class);
    target.tvSwitch1endStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitch1endStatus, "field 'tvSwitch1endStatus'", TextView.class);
    target.tvSwitchendStatusHead = Utils.findRequiredViewAsType(source, R.id.tvSwitchendStatusHead, "field 'tvSwitchendStatusHead'", TextView.class);
    target.scSwitch1endStatus = Utils.findRequiredViewAsType(source, R.id.scSwitch1endStatus, "field 'scSwitch1endStatus'", SwitchCompat.class);
    // Cast to TextView rather than a spinner type, and it takes an ordinary click listener that
    // calls spInitKeyClick.
    view = Utils.findRequiredView(source, R.id.spInitKey, "field 'spInitKey' and method 'spInitKeyClick'");
    target.spInitKey = Utils.castView(view, R.id.spInitKey, "field 'spInitKey'", TextView.class);
    spInitKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spInitKeyClick();
      }
    });
    // Clicks go to tvRemoteEditTimeClick, following the same debounced pattern.
    view = Utils.findRequiredView(source, R.id.tvRemoteEditTime, "field 'tvRemoteEditTime' and method 'tvRemoteEditTimeClick'");
    target.tvRemoteEditTime = Utils.castView(view, R.id.tvRemoteEditTime, "field 'tvRemoteEditTime'", TextView.class);
    tvRemoteEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRemoteEditTimeClick();
      }
    });
    target.cbRemoteNotApp = Utils.findRequiredViewAsType(source, R.id.cbRemoteNotApp, "field 'cbRemoteNotApp'", CheckBox.class);
    // Like spInitKey, cast to TextView and wired to spEndKeyClick.
    view = Utils.findRequiredView(source, R.id.spEndKey, "field 'spEndKey' and method 'spEndKeyClick'");
    target.spEndKey = Utils.castView(view, R.id.spEndKey, "field 'spEndKey'", TextView.class);
    spEndKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spEndKeyClick();
      }
    });
    target.textview40 = Utils.findRequiredViewAsType(source, R.id.textview40, "field 'textview40'", TextView.class);
    target.tvLightinitStatus = Utils.findRequiredViewAsType(source, R.id.tvLightinitStatus, "field 'tvLightinitStatus'", TextView.class);
    target.scLightinitStatus = Utils.findRequiredViewAsType(source, R.id.scLightinitStatus, "field 'scLightinitStatus'", SwitchCompat.class);
    target.tvinitHeadLightColor = Utils.findRequiredViewAsType(source, R.id.tvinitHeadLightColor, "field 'tvinitHeadLightColor'", TextView.class);
    // An ImageView made clickable through the listener below, which calls ivinitSelectColorClick.
    view = Utils.findRequiredView(source, R.id.ivinitSelectColor, "field 'ivinitSelectColor' and method 'ivinitSelectColorClick'");
    target.ivinitSelectColor = Utils.castView(view, R.id.ivinitSelectColor, "field 'ivinitSelectColor'", ImageView.class);
    ivinitSelectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivinitSelectColorClick();
      }
    });
    // Another sb-prefixed id cast to TextView; the SeekBar itself is the next binding.
    target.sbinitHeadLightlevel = Utils.findRequiredViewAsType(source, R.id.sbinitHeadLightlevel, "field 'sbinitHeadLightlevel'", TextView.class);
    target.sbinitLightLevel = Utils.findRequiredViewAsType(source, R.id.sbinitLightLevel, "field 'sbinitLightLevel'", SeekBar.class);
    // Clicks go to tvLightEditTimeClick.
    view = Utils.findRequiredView(source, R.id.tvLightEditTime, "field 'tvLightEditTime' and method 'tvLightEditTimeClick'");
    target.tvLightEditTime = Utils.castView(view, R.id.tvLightEditTime, "field 'tvLightEditTime'", TextView.class);
    tvLightEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLightEditTimeClick();
      }
    });
    target.cbLightNotApp = Utils.findRequiredViewAsType(source, R.id.cbLightNotApp, "field 'cbLightNotApp'", CheckBox.class);
    target.tvLightendStatus = Utils.findRequiredViewAsType(source, R.id.tvLightendStatus, "field 'tvLightendStatus'", TextView.class);
    target.tvendHeadLightColor = Utils.findRequiredViewAsType(source, R.id.tvendHeadLightColor, "field 'tvendHeadLightColor'", TextView.class);
    // Routes clicks to ivendSelectColorClick; its stored view is detached in unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.ivendSelectColor, "field 'ivendSelectColor' and method 'ivendSelectColorClick'");
    target.ivendSelectColor = Utils.castView(view, R.id.ivendSelectColor, "field 'ivendSelectColor'", ImageView.class);
    ivendSelectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivendSelectColorClick();
      }
    });
    target.tvLightendStatusHead = Utils.findRequiredViewAsType(source, R.id.tvLightendStatusHead, "field 'tvLightendStatusHead'", TextView.class);
    target.scLightendStatus = Utils.findRequiredViewAsType(source, R.id.scLightendStatus, "field 'scLightendStatus'", SwitchCompat.class);
    target.sbEndHeadLightlevel = Utils.findRequiredViewAsType(source, R.id.sbEndHeadLightlevel, "field 'sbEndHeadLightlevel'", TextView.class);
    target.sbendLightLevel = Utils.findRequiredViewAsType(source, R.id.sbendLightLevel, "field 'sbendLightLevel'", SeekBar.class);
    // Spinner bound without a selection listener here; item selection handling must come from the
    // activity.
    target.tvinitSelectMode = Utils.findRequiredViewAsType(source, R.id.tvinitSelectMode, "field 'tvinitSelectMode'", Spinner.class);
    // The LinearLayout groups here are bound only as fields, leaving their visibility to the
    // activity.
    target.llinitThermParams = Utils.findRequiredViewAsType(source, R.id.llinitThermParams, "field 'llinitThermParams'", LinearLayout.class);
    target.layoutFanModeInit = Utils.findRequiredViewAsType(source, R.id.layoutFanModeInit, "field 'layoutFanModeInit'", LinearLayout.class);
    target.layoutFanModeEnd = Utils.findRequiredViewAsType(source, R.id.layoutFanModeEnd, "field 'layoutFanModeEnd'", LinearLayout.class);
    // EditText bound without a text watcher, so its content is read by the activity when needed.
    target.etinittemp = Utils.findRequiredViewAsType(source, R.id.etinittemp, "field 'etinittemp'", EditText.class);
    // The two fan views each get their own handler, tvinitFanAutoClick and tvinitFanOnClick,
    // rather than a shared one.
    view = Utils.findRequiredView(source, R.id.tvinitFanAuto, "field 'tvinitFanAuto' and method 'tvinitFanAutoClick'");
    target.tvinitFanAuto = Utils.castView(view, R.id.tvinitFanAuto, "field 'tvinitFanAuto'", TextView.class);
    tvinitFanAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvinitFanAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvinitFanOn, "field 'tvinitFanOn' and method 'tvinitFanOnClick'");
    target.tvinitFanOn = Utils.castView(view, R.id.tvinitFanOn, "field 'tvinitFanOn'", TextView.class);
    tvinitFanOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvinitFanOnClick();
      }
    });
    // Clicks go to tvThermoEditTimeClick.
    view = Utils.findRequiredView(source, R.id.tvThermoEditTime, "field 'tvThermoEditTime' and method 'tvThermoEditTimeClick'");
    target.tvThermoEditTime = Utils.castView(view, R.id.tvThermoEditTime, "field 'tvThermoEditTime'", TextView.class);
    tvThermoEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvThermoEditTimeClick();
      }
    });
    target.cbThermoNotApp = Utils.findRequiredViewAsType(source, R.id.cbThermoNotApp, "field 'cbThermoNotApp'", CheckBox.class);
    // End-side counterpart of tvinitSelectMode, also a Spinner with no listener bound here.
    target.tvendSelectMode = Utils.findRequiredViewAsType(source, R.id.tvendSelectMode, "field 'tvendSelectMode'", Spinner.class);
    target.llendThermParams = Utils.findRequiredViewAsType(source, R.id.llendThermParams, "field 'llendThermParams'", LinearLayout.class);
    target.etendtemp = Utils.findRequiredViewAsType(source, R.id.etendtemp, "field 'etendtemp'", EditText.class);
    // End-side fan views mirror the initial ones, each with its own handler.
    view = Utils.findRequiredView(source, R.id.tvendFanAuto, "field 'tvendFanAuto' and method 'tvendFanAutoClick'");
    target.tvendFanAuto = Utils.castView(view, R.id.tvendFanAuto, "field 'tvendFanAuto'", TextView.class);
    tvendFanAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvendFanAutoClick();
      }
    });
    // Last click binding; after this every one of the sixteen stored view fields is non-null,
    // which unbind relies on when it calls setOnClickListener on each.
    view = Utils.findRequiredView(source, R.id.tvendFanOn, "field 'tvendFanOn' and method 'tvendFanOnClick'");
    target.tvendFanOn = Utils.castView(view, R.id.tvendFanOn, "field 'tvendFanOn'", TextView.class);
    tvendFanOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvendFanOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ActionOutputDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing steps so the binding counts as cleared from this point on.
    this.target = null;

    // Each activity field is set to null, so code that reads these fields after unbind sees null
    // rather than a view from the old hierarchy.
    target.rlDeviceOptions = null;
    target.btnDone = null;
    target.btnRemoveDevice = null;
    target.rlsocketswitch = null;
    target.rlLights = null;
    target.rlIRKey = null;
    target.rlCurtainController = null;
    target.rlInwallDimmerSwitch = null;
    target.rlDualLoadSwitch = null;
    target.rlDoorLocks = null;
    target.rlSirens = null;
    target.rlThermostats = null;
    target.textview18 = null;
    target.tvDeviceinitStatus = null;
    target.scDeviceinitStatus = null;
    target.tvEditTime = null;
    target.cbNotApp = null;
    target.tvDeviceendStatus = null;
    target.tvDeviceendStatusHead = null;
    target.scDeviceendStatus = null;
    target.textview35 = null;
    target.tvDimmerinitStatus = null;
    target.scDimmerinitStatus = null;
    target.sbinitHeadDimminglevel = null;
    target.sbinitDimmingLevel = null;
    target.tvDimmingEditTime = null;
    target.cbDimmingNotApp = null;
    target.tvDimmingendStatus = null;
    target.tvDimmingendStatusHead = null;
    target.scDimmerendStatus = null;
    target.sbEndHeadDimminglevel = null;
    target.sbendDimmingLevel = null;
    target.tvSelectSwitch = null;
    target.textview28 = null;
    target.tvSwitch1initStatus = null;
    target.scSwitch1initStatus = null;
    target.tvSwitchEditTime = null;
    target.cbSwitchNotApp = null;
    target.tvSwitch1endStatus = null;
    target.tvSwitchendStatusHead = null;
    target.scSwitch1endStatus = null;
    target.spInitKey = null;
    target.tvRemoteEditTime = null;
    target.cbRemoteNotApp = null;
    target.spEndKey = null;
    target.textview40 = null;
    target.tvLightinitStatus = null;
    target.scLightinitStatus = null;
    target.tvinitHeadLightColor = null;
    target.ivinitSelectColor = null;
    target.sbinitHeadLightlevel = null;
    target.sbinitLightLevel = null;
    target.tvLightEditTime = null;
    target.cbLightNotApp = null;
    target.tvLightendStatus = null;
    target.tvendHeadLightColor = null;
    target.ivendSelectColor = null;
    target.tvLightendStatusHead = null;
    target.scLightendStatus = null;
    target.sbEndHeadLightlevel = null;
    target.sbendLightLevel = null;
    target.tvinitSelectMode = null;
    target.llinitThermParams = null;
    target.layoutFanModeInit = null;
    target.layoutFanModeEnd = null;
    target.etinittemp = null;
    target.tvinitFanAuto = null;
    target.tvinitFanOn = null;
    target.tvThermoEditTime = null;
    target.cbThermoNotApp = null;
    target.tvendSelectMode = null;
    target.llendThermParams = null;
    target.etendtemp = null;
    target.tvendFanAuto = null;
    target.tvendFanOn = null;

    // Each anonymous listener captured target, so removing it stops the view from holding the
    // activity; the stored reference is then dropped as well.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnRemoveDeviceView.setOnClickListener(null);
    btnRemoveDeviceView = null;
    tvEditTimeView.setOnClickListener(null);
    tvEditTimeView = null;
    tvDimmingEditTimeView.setOnClickListener(null);
    tvDimmingEditTimeView = null;
    tvSwitchEditTimeView.setOnClickListener(null);
    tvSwitchEditTimeView = null;
    spInitKeyView.setOnClickListener(null);
    spInitKeyView = null;
    tvRemoteEditTimeView.setOnClickListener(null);
    tvRemoteEditTimeView = null;
    spEndKeyView.setOnClickListener(null);
    spEndKeyView = null;
    ivinitSelectColorView.setOnClickListener(null);
    ivinitSelectColorView = null;
    tvLightEditTimeView.setOnClickListener(null);
    tvLightEditTimeView = null;
    ivendSelectColorView.setOnClickListener(null);
    ivendSelectColorView = null;
    tvinitFanAutoView.setOnClickListener(null);
    tvinitFanAutoView = null;
    tvinitFanOnView.setOnClickListener(null);
    tvinitFanOnView = null;
    tvThermoEditTimeView.setOnClickListener(null);
    tvThermoEditTimeView = null;
    tvendFanAutoView.setOnClickListener(null);
    tvendFanAutoView = null;
    // The final listener removal; after this no view bound here keeps a listener from this object.
    tvendFanOnView.setOnClickListener(null);
    tvendFanOnView = null;
  }
}

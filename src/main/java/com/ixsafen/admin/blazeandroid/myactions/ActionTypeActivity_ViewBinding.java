/*
 * Connects an ActionTypeActivity to the widgets of its content view and later disconnects them.
 * The two-argument constructor finds each widget by resource id and stores it in a field of the
 * activity. For twenty of these widgets it also installs a click listener that forwards to a
 * no-argument handler method on the activity, and it keeps its own reference to each such view.
 * unbind() then reverses this: it nulls every activity field, removes each stored listener, and
 * drops the stored views. The constructor must run before unbind(), and unbind() may run only once
 * per instance.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Serves as the Unbinder the activity can hold and call when its views go away, so widget
 * references and listeners do not outlive the screen.
 */
public class ActionTypeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind(), and
   * unbind() uses its null value to detect a repeated call.
   */
  private ActionTypeActivity target;

  /**
   * This field and the nineteen after it each hold one view that received a click listener.
   * unbind() needs them to detach the listeners, because by then the activity fields that point at
   * the same views have already been nulled. Each is set once in the constructor and nulled in
   * unbind().
   */
  private View view2131361933;

  private View view2131362351;

  private View view2131362329;

  private View view2131362325;

  private View view2131362358;

  private View view2131363112;

  private View view2131363150;

  private View view2131363161;

  private View view2131363214;

  private View view2131363223;

  private View view2131363209;

  private View view2131363111;

  private View view2131363192;

  private View view2131363202;

  private View view2131362209;

  private View view2131361987;

  private View view2131361988;

  private View view2131362354;

  private View view2131362353;

  private View view2131362316;

  /**
   * Binds against the window's decor view, so any id in the activity's whole view tree can be
   * found. The window must already have its content, or the required-view lookups in the main
   * constructor fail.
   */
  @UiThread
  public ActionTypeActivity_ViewBinding(ActionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search separately from the activity that receives the fields, so a caller
   * can bind against any view tree. The lookups run in source order and stop at the first failure,
   * so a missing or wrongly typed view aborts the binding, leaving earlier fields set and later
   * ones untouched.
   */
  @UiThread
  public ActionTypeActivity_ViewBinding(final ActionTypeActivity target, View source) {
    this.target = target;

    // A single scratch variable reused for every view that gets both a field and a listener. Each
    // block reassigns it before use, so nothing carries over between blocks.
    View view;
    // findRequiredViewAsType looks the id up under source and casts it to the given class. It
    // throws when the id is absent or the type does not match, and the quoted text names the field
    // in that error.
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.tvSelectAction = Utils.findRequiredViewAsType(source, R.id.tvSelectAction, "field 'tvSelectAction'", Spinner.class);
    target.tvHeadSelectdevice = Utils.findRequiredViewAsType(source, R.id.tvHeadSelectdevice, "field 'tvHeadSelectdevice'", TextView.class);
    target.tvSelectDevice = Utils.findRequiredViewAsType(source, R.id.tvSelectDevice, "field 'tvSelectDevice'", Spinner.class);
    target.tvDeviceOptions = Utils.findRequiredViewAsType(source, R.id.tvDeviceOptions, "field 'tvDeviceOptions'", TextView.class);
    target.rlDeviceOptions = Utils.findRequiredViewAsType(source, R.id.rlDeviceOptions, "field 'rlDeviceOptions'", RelativeLayout.class);
    // Views that also take a click handler are bound in two steps: an untyped lookup first, then a
    // cast to the field's type. The error text names both the field and the method so a failure
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept here as well as in the activity field, because unbind() needs the view after the
    // activity field has been cleared.
    view2131361933 = view;
    // The debouncing listener drops repeated taps that arrive before it re-arms, so one quick
    // double tap on Next reaches the handler once. All twenty click bindings use the same listener
    // type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, not this.target. It keeps
        // calling the activity even after unbind() clears the field, unless the listener itself is
        // removed.
        target.btnNextClick();
      }
    });
    // The nine RelativeLayout containers bound from here to rlBle only receive references; no
    // listener is attached. How they are shown or hidden is left to the activity.
    target.rlDayTime = Utils.findRequiredViewAsType(source, R.id.rlDayTime, "field 'rlDayTime'", RelativeLayout.class);
    target.rlArriving = Utils.findRequiredViewAsType(source, R.id.rlArriving, "field 'rlArriving'", RelativeLayout.class);
    target.rlDeparting = Utils.findRequiredViewAsType(source, R.id.rlDeparting, "field 'rlDeparting'", RelativeLayout.class);
    target.rlQuick = Utils.findRequiredViewAsType(source, R.id.rlQuick, "field 'rlQuick'", RelativeLayout.class);
    target.rlOpenClose = Utils.findRequiredViewAsType(source, R.id.rlOpenClose, "field 'rlOpenClose'", RelativeLayout.class);
    target.rlMotionMulti = Utils.findRequiredViewAsType(source, R.id.rlMotionMulti, "field 'rlMotionMulti'", RelativeLayout.class);
    target.rlMulti = Utils.findRequiredViewAsType(source, R.id.rlMulti, "field 'rlMulti'", RelativeLayout.class);
    target.rlsocketswitch = Utils.findRequiredViewAsType(source, R.id.rlsocketswitch, "field 'rlsocketswitch'", RelativeLayout.class);
    target.rlBle = Utils.findRequiredViewAsType(source, R.id.rlBle, "field 'rlBle'", RelativeLayout.class);
    // Only a field is bound for this Spinner, and no item-selection callback is attached. The same
    // holds for tvSelectAction and tvSelectDevice above.
    target.tvSelectInputload = Utils.findRequiredViewAsType(source, R.id.tvSelectInputload, "field 'tvSelectInputload'", Spinner.class);
    // The SwitchCompat fields, here and later, are bound without any listener, so their
    // checked-state changes are not routed through this class.
    target.imgRadioDooropen = Utils.findRequiredViewAsType(source, R.id.imgRadioDooropen, "field 'imgRadioDooropen'", SwitchCompat.class);
    target.imgRadioDoorclose = Utils.findRequiredViewAsType(source, R.id.imgRadioDoorclose, "field 'imgRadioDoorclose'", SwitchCompat.class);
    target.tvDooropen = Utils.findRequiredViewAsType(source, R.id.tvDooropen, "field 'tvDooropen'", TextView.class);
    target.tvDoorclose = Utils.findRequiredViewAsType(source, R.id.tvDoorclose, "field 'tvDoorclose'", TextView.class);
    target.tvQuickDesc = Utils.findRequiredViewAsType(source, R.id.tvQuickDesc, "field 'tvQuickDesc'", TextView.class);
    // The two EditText fields are bound as plain references. Any coupling between their contents
    // is outside this binding.
    target.etMiles = Utils.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
    target.etKms = Utils.findRequiredViewAsType(source, R.id.etKms, "field 'etKms'", EditText.class);
    target.tvRadius = Utils.findRequiredViewAsType(source, R.id.tvRadius, "field 'tvRadius'", TextView.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tvMiles, "field 'tvMiles'", TextView.class);
    target.tvKms = Utils.findRequiredViewAsType(source, R.id.tvKms, "field 'tvKms'", TextView.class);
    // The four image blocks that start here (temperature, intensity, humidity, UV) follow the same
    // pattern: field, stored view, and debounced listener. Each calls a different no-argument
    // handler on the activity.
    view = Utils.findRequiredView(source, R.id.imgTemparature, "field 'imgTemparature' and method 'imgTemparatureClick'");
    target.imgTemparature = Utils.castView(view, R.id.imgTemparature, "field 'imgTemparature'", ImageView.class);
    view2131362351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTemparatureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIntensity, "field 'imgIntensity' and method 'imgIntensityClick'");
    target.imgIntensity = Utils.castView(view, R.id.imgIntensity, "field 'imgIntensity'", ImageView.class);
    view2131362329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgIntensityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHumidity, "field 'imgHumidity' and method 'imgHumidityClick'");
    target.imgHumidity = Utils.castView(view, R.id.imgHumidity, "field 'imgHumidity'", ImageView.class);
    view2131362325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgHumidityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUv, "field 'imgUv' and method 'imgUvClick'");
    target.imgUv = Utils.castView(view, R.id.imgUv, "field 'imgUv'", ImageView.class);
    view2131362358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgUvClick();
      }
    });
    // Bound as a plain TextView with no handler, unlike the tvGreaterThan and tvLessThan views
    // bound just after it.
    target.multiheadoptions = Utils.findRequiredViewAsType(source, R.id.multiheadoptions, "field 'multiheadoptions'", TextView.class);
    // Clicks on this TextView and on tvLessThan below go to separate handlers. Setting a click
    // listener on a View also makes it clickable, so these labels accept taps.
    view = Utils.findRequiredView(source, R.id.tvGreaterThan, "field 'tvGreaterThan' and method 'tvGreaterThanClick'");
    target.tvGreaterThan = Utils.castView(view, R.id.tvGreaterThan, "field 'tvGreaterThan'", TextView.class);
    view2131363112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGreaterThanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLessThan, "field 'tvLessThan' and method 'tvLessThanClick'");
    target.tvLessThan = Utils.castView(view, R.id.tvLessThan, "field 'tvLessThan'", TextView.class);
    view2131363150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLessThanClick();
      }
    });
    target.tvTemparature = Utils.findRequiredViewAsType(source, R.id.tvTemparature, "field 'tvTemparature'", TextView.class);
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tvIntensity, "field 'tvIntensity'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvUv = Utils.findRequiredViewAsType(source, R.id.tvUv, "field 'tvUv'", TextView.class);
    target.tvUvInfo = Utils.findRequiredViewAsType(source, R.id.tvUvInfo, "field 'tvUvInfo'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.llHumidity = Utils.findRequiredViewAsType(source, R.id.llHumidity, "field 'llHumidity'", LinearLayout.class);
    target.llUv = Utils.findRequiredViewAsType(source, R.id.llUv, "field 'llUv'", LinearLayout.class);
    // view3 and view4 are bound untyped with findRequiredView, so the activity fields only need to
    // be of type View and no cast can fail for them.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.imgMotionDetected = Utils.findRequiredViewAsType(source, R.id.imgMotionDetected, "field 'imgMotionDetected'", SwitchCompat.class);
    target.tvMotionDetected = Utils.findRequiredViewAsType(source, R.id.tvMotionDetected, "field 'tvMotionDetected'", TextView.class);
    // Each of the seven day TextViews gets its own stored view and its own handler method, from
    // tvMondayClick to tvSundayClick, rather than one shared handler.
    view = Utils.findRequiredView(source, R.id.tvMonday, "field 'tvMonday' and method 'tvMondayClick'");
    target.tvMonday = Utils.castView(view, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    view2131363161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMondayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTuesday, "field 'tvTuesday' and method 'tvTuesdayClick'");
    target.tvTuesday = Utils.castView(view, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    view2131363214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTuesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWednesday, "field 'tvWednesday' and method 'tvWednesdayClick'");
    target.tvWednesday = Utils.castView(view, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    view2131363223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWednesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThursday, "field 'tvThursday' and method 'tvThursdayClick'");
    target.tvThursday = Utils.castView(view, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    view2131363209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvThursdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriday, "field 'tvFriday' and method 'tvFridayClick'");
    target.tvFriday = Utils.castView(view, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    view2131363111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFridayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaturday, "field 'tvSaturday' and method 'tvSaturdayClick'");
    target.tvSaturday = Utils.castView(view, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    view2131363192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaturdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSunday, "field 'tvSunday' and method 'tvSundayClick'");
    target.tvSunday = Utils.castView(view, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    view2131363202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSundayClick();
      }
    });
    // Bound as a field only. The repeat switch does not share a listener with the day views.
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeat, "field 'imgRepeat'", SwitchCompat.class);
    // The time EditText gets a click handler. It still behaves as an EditText for focus and input,
    // and the click only adds a call to etTimeClick.
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'etTimeClick'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", EditText.class);
    view2131362209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etTimeClick();
      }
    });
    // Despite the cb prefix, this view and cbWeekends are cast to TextView. If the layout held
    // another type that is not a TextView subclass, castView would throw here.
    view = Utils.findRequiredView(source, R.id.cbWeekDays, "field 'cbWeekDays' and method 'cbWeekDaysClick'");
    target.cbWeekDays = Utils.castView(view, R.id.cbWeekDays, "field 'cbWeekDays'", TextView.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbWeekDaysClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWeekends, "field 'cbWeekends' and method 'cbWeekendsClick'");
    target.cbWeekends = Utils.castView(view, R.id.cbWeekends, "field 'cbWeekends'", TextView.class);
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbWeekendsClick();
      }
    });
    target.tvselectdays = Utils.findRequiredViewAsType(source, R.id.tvselectdays, "field 'tvselectdays'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The turn-on and turn-off switches and their labels are bound as fields only, with no
    // listeners.
    target.imgTurnOn = Utils.findRequiredViewAsType(source, R.id.imgTurnOn, "field 'imgTurnOn'", SwitchCompat.class);
    target.imgTurnOff = Utils.findRequiredViewAsType(source, R.id.imgTurnOff, "field 'imgTurnOff'", SwitchCompat.class);
    target.tvTurnOn = Utils.findRequiredViewAsType(source, R.id.tvTurnOn, "field 'tvTurnOn'", TextView.class);
    target.tvTurnOff = Utils.findRequiredViewAsType(source, R.id.tvTurnOff, "field 'tvTurnOff'", TextView.class);
    // The tracker-out, tracker-in-range and button-pressed images are the last three click
    // bindings. After them, all twenty stored view fields are set.
    view = Utils.findRequiredView(source, R.id.imgTrackerOut, "field 'imgTrackerOut' and method 'imgTrackerOutClick'");
    target.imgTrackerOut = Utils.castView(view, R.id.imgTrackerOut, "field 'imgTrackerOut'", ImageView.class);
    view2131362354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTrackerOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTrackerInRange, "field 'imgTrackerInRange' and method 'imgTrackerInRangeClick'");
    target.imgTrackerInRange = Utils.castView(view, R.id.imgTrackerInRange, "field 'imgTrackerInRange'", ImageView.class);
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTrackerInRangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgButtonPressed, "field 'imgButtonPressed' and method 'imgButtonPressedClick'");
    target.imgButtonPressed = Utils.castView(view, R.id.imgButtonPressed, "field 'imgButtonPressed'", ImageView.class);
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgButtonPressedClick();
      }
    });
    // The remaining three TextViews are plain fields. Binding ends here, and after this point
    // every activity field listed in unbind() is non-null.
    target.tvButtonPressed = Utils.findRequiredViewAsType(source, R.id.tvButtonPressed, "field 'tvButtonPressed'", TextView.class);
    target.tvTrackerOut = Utils.findRequiredViewAsType(source, R.id.tvTrackerOut, "field 'tvTrackerOut'", TextView.class);
    target.tvTrackerInRange = Utils.findRequiredViewAsType(source, R.id.tvTrackerInRange, "field 'tvTrackerInRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first because this.target is cleared before the activity's
    // fields are nulled through the local.
    ActionTypeActivity target = this.target;
    // A second call finds target null and throws. Callers must therefore unbind exactly once, and
    // calling this before construction finishes is not possible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is rejected even if one of the steps below
    // throws.
    this.target = null;

    // Every activity field set in the constructor is nulled in the same order. After this, any
    // activity code that reads a widget field gets null and must check for it.
    target.txtMainTitle = null;
    target.textView15 = null;
    target.textView16 = null;
    target.tvSelectAction = null;
    target.tvHeadSelectdevice = null;
    target.tvSelectDevice = null;
    target.tvDeviceOptions = null;
    target.rlDeviceOptions = null;
    target.btnNext = null;
    target.rlDayTime = null;
    target.rlArriving = null;
    target.rlDeparting = null;
    target.rlQuick = null;
    target.rlOpenClose = null;
    target.rlMotionMulti = null;
    target.rlMulti = null;
    target.rlsocketswitch = null;
    target.rlBle = null;
    target.tvSelectInputload = null;
    target.imgRadioDooropen = null;
    target.imgRadioDoorclose = null;
    target.tvDooropen = null;
    target.tvDoorclose = null;
    target.tvQuickDesc = null;
    target.etMiles = null;
    target.etKms = null;
    target.tvRadius = null;
    target.tvMiles = null;
    target.tvKms = null;
    target.imgTemparature = null;
    target.imgIntensity = null;
    target.imgHumidity = null;
    target.imgUv = null;
    target.multiheadoptions = null;
    target.tvGreaterThan = null;
    target.tvLessThan = null;
    target.tvTemparature = null;
    target.tvIntensity = null;
    target.tvHumidity = null;
    target.tvUv = null;
    target.tvUvInfo = null;
    target.etValue = null;
    target.llHumidity = null;
    target.llUv = null;
    target.view3 = null;
    target.view4 = null;
    target.imgMotionDetected = null;
    target.tvMotionDetected = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.imgRepeat = null;
    target.etTime = null;
    target.cbWeekDays = null;
    target.cbWeekends = null;
    target.tvselectdays = null;
    target.tvRepeat = null;
    target.tvTime = null;
    target.imgTurnOn = null;
    target.imgTurnOff = null;
    target.tvTurnOn = null;
    target.tvTurnOff = null;
    target.imgTrackerOut = null;
    target.imgTrackerInRange = null;
    target.imgButtonPressed = null;
    target.tvButtonPressed = null;
    target.tvTrackerOut = null;
    target.tvTrackerInRange = null;

    // Listeners are removed through the stored views because the activity fields are already null.
    // Removing them stops a captured-target listener from calling into the activity after
    // unbinding. A view left clickable still accepts taps but does nothing.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131362351.setOnClickListener(null);
    view2131362351 = null;
    view2131362329.setOnClickListener(null);
    view2131362329 = null;
    view2131362325.setOnClickListener(null);
    view2131362325 = null;
    view2131362358.setOnClickListener(null);
    view2131362358 = null;
    view2131363112.setOnClickListener(null);
    view2131363112 = null;
    view2131363150.setOnClickListener(null);
    view2131363150 = null;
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
    view2131362209.setOnClickListener(null);
    view2131362209 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131362354.setOnClickListener(null);
    view2131362354 = null;
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    // This is the last of the twenty listener removals, matching the twenty click bindings made in
    // the constructor. After it, this object holds no references to views or to the activity.
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
  }
}

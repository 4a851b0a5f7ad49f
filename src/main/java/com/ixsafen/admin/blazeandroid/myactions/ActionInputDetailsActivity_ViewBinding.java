/*
 * Looks up the views of an activity's layout, stores them in the activity's fields, and wires some
 * of them to click methods; unbind() later undoes all of this. The constructor finds each view by
 * resource id under one root view, checks its type and assigns it to the matching field on the
 * activity. Views that also have a handler get a debouncing click listener that calls a
 * no-argument method on the activity, and those views are kept in this object's private fields.
 * unbind() clears the activity's fields and removes those listeners, and it may run only once per
 * binding.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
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
 * Implements Unbinder so the activity can keep the returned object and call unbind() when its
 * views are no longer used; one instance serves exactly one activity.
 */
public class ActionInputDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null in unbind(), and that null is also
   * how a second unbind() call is detected and rejected.
   */
  private ActionInputDetailsActivity target;

  /**
   * Holds the done button so unbind() can detach its listener. Each of the following view fields
   * has the same role for one clickable view, in the order the constructor wires them; views bound
   * without a handler are not kept here.
   */
  private View view2131361916;

  private View view2131361940;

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
   * Takes the window's decor view as the root, so ids are searched across the whole window. The
   * content view must already be set, for example by setContentView, because every lookup below is
   * required and fails when a view is absent.
   */
  @UiThread
  public ActionInputDetailsActivity_ViewBinding(ActionInputDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view to search under. Every assignment lands directly on the activity's fields,
   * so the activity is usable only once this constructor returns.
   */
  @UiThread
  public ActionInputDetailsActivity_ViewBinding(final ActionInputDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message. If the id is missing under source, or
    // the view is not of the requested class, the lookup throws instead of leaving the field null.
    target.rlDeviceOptions = Utils.findRequiredViewAsType(source, R.id.rlDeviceOptions, "field 'rlDeviceOptions'", RelativeLayout.class);
    // For views with a handler, the view is fetched untyped first, so one reference can be cast
    // into the activity's field and also kept here for unbind(). The description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361916 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run btnDoneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the captured constructor parameter, not this.target. The listener therefore keeps
        // reaching the activity even after unbind() clears that field, which is why unbind() must
        // also remove the listeners.
        target.btnDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveDevice, "field 'btnRemoveDevice' and method 'btnRemoveDeviceClick'");
    target.btnRemoveDevice = Utils.castView(view, R.id.btnRemoveDevice, "field 'btnRemoveDevice'", Button.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnRemoveDeviceClick();
      }
    });
    // Layout containers are bound without handlers and are not stored here, so unbind() only nulls
    // them on the activity. Any showing or hiding of these groups happens in the activity.
    target.rlDayTime = Utils.findRequiredViewAsType(source, R.id.rlDayTime, "field 'rlDayTime'", RelativeLayout.class);
    target.rlArriving = Utils.findRequiredViewAsType(source, R.id.rlArriving, "field 'rlArriving'", RelativeLayout.class);
    target.rlOpenClose = Utils.findRequiredViewAsType(source, R.id.rlOpenClose, "field 'rlOpenClose'", RelativeLayout.class);
    target.rlMotionMulti = Utils.findRequiredViewAsType(source, R.id.rlMotionMulti, "field 'rlMotionMulti'", RelativeLayout.class);
    target.rlMulti = Utils.findRequiredViewAsType(source, R.id.rlMulti, "field 'rlMulti'", RelativeLayout.class);
    target.rlsocketswitch = Utils.findRequiredViewAsType(source, R.id.rlsocketswitch, "field 'rlsocketswitch'", RelativeLayout.class);
    target.rlBle = Utils.findRequiredViewAsType(source, R.id.rlBle, "field 'rlBle'", RelativeLayout.class);
    // Bound as a Spinner despite its prefix. The layout element with this id must be a Spinner, or
    // the type check throws.
    target.tvSelectInputload = Utils.findRequiredViewAsType(source, R.id.tvSelectInputload, "field 'tvSelectInputload'", Spinner.class);
    // These switches get no listener here, so any reaction to their state has to be set up by the
    // activity itself.
    target.imgRadioDooropen = Utils.findRequiredViewAsType(source, R.id.imgRadioDooropen, "field 'imgRadioDooropen'", SwitchCompat.class);
    target.imgRadioDoorclose = Utils.findRequiredViewAsType(source, R.id.imgRadioDoorclose, "field 'imgRadioDoorclose'", SwitchCompat.class);
    target.tvDooropen = Utils.findRequiredViewAsType(source, R.id.tvDooropen, "field 'tvDooropen'", TextView.class);
    target.tvDoorclose = Utils.findRequiredViewAsType(source, R.id.tvDoorclose, "field 'tvDoorclose'", TextView.class);
    // The miles and kilometres fields are plain EditTexts with no handler. Reading and converting
    // their values is left to the activity.
    target.etMiles = Utils.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
    target.etKms = Utils.findRequiredViewAsType(source, R.id.etKms, "field 'etKms'", EditText.class);
    target.tvRadius = Utils.findRequiredViewAsType(source, R.id.tvRadius, "field 'tvRadius'", TextView.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tvMiles, "field 'tvMiles'", TextView.class);
    target.tvKms = Utils.findRequiredViewAsType(source, R.id.tvKms, "field 'tvKms'", TextView.class);
    // Each sensor icon routes to its own method, imgTemparatureClick here, rather than to one
    // shared handler. Adding another icon means a new field, a new lookup with a listener, and
    // matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.imgTemparature, "field 'imgTemparature' and method 'imgTemparatureClick'");
    target.imgTemparature = Utils.castView(view, R.id.imgTemparature, "field 'imgTemparature'", ImageView.class);
    view2131362351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgTemparatureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIntensity, "field 'imgIntensity' and method 'imgIntensityClick'");
    target.imgIntensity = Utils.castView(view, R.id.imgIntensity, "field 'imgIntensity'", ImageView.class);
    view2131362329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgIntensityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHumidity, "field 'imgHumidity' and method 'imgHumidityClick'");
    target.imgHumidity = Utils.castView(view, R.id.imgHumidity, "field 'imgHumidity'", ImageView.class);
    view2131362325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgHumidityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUv, "field 'imgUv' and method 'imgUvClick'");
    target.imgUv = Utils.castView(view, R.id.imgUv, "field 'imgUv'", ImageView.class);
    view2131362358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgUvClick();
      }
    });
    target.imgMultiMotionDetected = Utils.findRequiredViewAsType(source, R.id.imgMultiMotionDetected, "field 'imgMultiMotionDetected'", SwitchCompat.class);
    target.multiheadoptions = Utils.findRequiredViewAsType(source, R.id.multiheadoptions, "field 'multiheadoptions'", TextView.class);
    // The two comparison views are TextViews with click handlers. They get separate methods, so
    // the activity alone decides how choosing one affects the other.
    view = Utils.findRequiredView(source, R.id.tvGreaterThan, "field 'tvGreaterThan' and method 'tvGreaterThanClick'");
    target.tvGreaterThan = Utils.castView(view, R.id.tvGreaterThan, "field 'tvGreaterThan'", TextView.class);
    view2131363112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvGreaterThanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLessThan, "field 'tvLessThan' and method 'tvLessThanClick'");
    target.tvLessThan = Utils.castView(view, R.id.tvLessThan, "field 'tvLessThan'", TextView.class);
    view2131363150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvLessThanClick();
      }
    });
    target.tvTemparature = Utils.findRequiredViewAsType(source, R.id.tvTemparature, "field 'tvTemparature'", TextView.class);
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tvIntensity, "field 'tvIntensity'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvUv = Utils.findRequiredViewAsType(source, R.id.tvUv, "field 'tvUv'", TextView.class);
    target.tvUvInfo = Utils.findRequiredViewAsType(source, R.id.tvUvInfo, "field 'tvUvInfo'", TextView.class);
    // The value field and its TextInputLayout are bound separately. Both ids must exist in the
    // layout even when the activity does not show them.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.etValueLayout = Utils.findRequiredViewAsType(source, R.id.etValueLayout, "field 'etValueLayout'", TextInputLayout.class);
    target.llHumidity = Utils.findRequiredViewAsType(source, R.id.llHumidity, "field 'llHumidity'", LinearLayout.class);
    target.llUv = Utils.findRequiredViewAsType(source, R.id.llUv, "field 'llUv'", LinearLayout.class);
    target.imgMotionDetected = Utils.findRequiredViewAsType(source, R.id.imgMotionDetected, "field 'imgMotionDetected'", SwitchCompat.class);
    target.tvMotionDetected = Utils.findRequiredViewAsType(source, R.id.tvMotionDetected, "field 'tvMotionDetected'", TextView.class);
    // Each day view calls its own method, with no day argument passed to a shared handler. A
    // change that depends on the day therefore touches all seven handlers, and each of the seven
    // views needs its own field here and in unbind().
    view = Utils.findRequiredView(source, R.id.tvMonday, "field 'tvMonday' and method 'tvMondayClick'");
    target.tvMonday = Utils.castView(view, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    view2131363161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvMondayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTuesday, "field 'tvTuesday' and method 'tvTuesdayClick'");
    target.tvTuesday = Utils.castView(view, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    view2131363214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvTuesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWednesday, "field 'tvWednesday' and method 'tvWednesdayClick'");
    target.tvWednesday = Utils.castView(view, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    view2131363223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvWednesdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThursday, "field 'tvThursday' and method 'tvThursdayClick'");
    target.tvThursday = Utils.castView(view, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    view2131363209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvThursdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriday, "field 'tvFriday' and method 'tvFridayClick'");
    target.tvFriday = Utils.castView(view, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    view2131363111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvFridayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaturday, "field 'tvSaturday' and method 'tvSaturdayClick'");
    target.tvSaturday = Utils.castView(view, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    view2131363192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvSaturdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSunday, "field 'tvSunday' and method 'tvSundayClick'");
    target.tvSunday = Utils.castView(view, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    view2131363202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvSundayClick();
      }
    });
    // The repeat switch, like the other switches, has no handler here.
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeat, "field 'imgRepeat'", SwitchCompat.class);
    // The time field is an EditText that reacts to clicks through etTimeClick. Whether typing into
    // it is also possible depends on the layout and the activity.
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'etTimeClick'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", EditText.class);
    view2131362209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.etTimeClick();
      }
    });
    // Bound as a TextView. The cast accepts any TextView subclass, such as a CheckBox, so the
    // layout may use either without changing this line.
    view = Utils.findRequiredView(source, R.id.cbWeekDays, "field 'cbWeekDays' and method 'cbWeekDaysClick'");
    target.cbWeekDays = Utils.castView(view, R.id.cbWeekDays, "field 'cbWeekDays'", TextView.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cbWeekDaysClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWeekends, "field 'cbWeekends' and method 'cbWeekendsClick'");
    target.cbWeekends = Utils.castView(view, R.id.cbWeekends, "field 'cbWeekends'", TextView.class);
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cbWeekendsClick();
      }
    });
    target.tvselectdays = Utils.findRequiredViewAsType(source, R.id.tvselectdays, "field 'tvselectdays'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgTurnOn = Utils.findRequiredViewAsType(source, R.id.imgTurnOn, "field 'imgTurnOn'", SwitchCompat.class);
    target.imgTurnOff = Utils.findRequiredViewAsType(source, R.id.imgTurnOff, "field 'imgTurnOff'", SwitchCompat.class);
    target.tvTurnOn = Utils.findRequiredViewAsType(source, R.id.tvTurnOn, "field 'tvTurnOn'", TextView.class);
    target.tvTurnOff = Utils.findRequiredViewAsType(source, R.id.tvTurnOff, "field 'tvTurnOff'", TextView.class);
    // The tracker and button-pressed icons follow the same pattern as the sensor icons: a required
    // lookup, a cast to ImageView, a stored reference and a debouncing listener.
    view = Utils.findRequiredView(source, R.id.imgTrackerOut, "field 'imgTrackerOut' and method 'imgTrackerOutClick'");
    target.imgTrackerOut = Utils.castView(view, R.id.imgTrackerOut, "field 'imgTrackerOut'", ImageView.class);
    view2131362354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgTrackerOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTrackerInRange, "field 'imgTrackerInRange' and method 'imgTrackerInRangeClick'");
    target.imgTrackerInRange = Utils.castView(view, R.id.imgTrackerInRange, "field 'imgTrackerInRange'", ImageView.class);
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgTrackerInRangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgButtonPressed, "field 'imgButtonPressed' and method 'imgButtonPressedClick'");
    target.imgButtonPressed = Utils.castView(view, R.id.imgButtonPressed, "field 'imgButtonPressed'", ImageView.class);
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgButtonPressedClick();
      }
    });
    // The labels next to those icons are bound without handlers, so clicks on the text itself do
    // nothing unless the layout or the activity adds a listener.
    target.tvButtonPressed = Utils.findRequiredViewAsType(source, R.id.tvButtonPressed, "field 'tvButtonPressed'", TextView.class);
    target.tvTrackerOut = Utils.findRequiredViewAsType(source, R.id.tvTrackerOut, "field 'tvTrackerOut'", TextView.class);
    target.tvTrackerInRange = Utils.findRequiredViewAsType(source, R.id.tvTrackerInRange, "field 'tvTrackerInRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionInputDetailsActivity target = this.target;
    // A second call finds target already null and throws, so callers must keep track of whether
    // they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call hits the check above even if
    // this one is still running.
    this.target = null;

    // After this point the activity's view fields are null, and any activity code that still reads
    // them gets a NullPointerException. Call unbind() only after the views are finished with.
    target.rlDeviceOptions = null;
    target.btnDone = null;
    target.btnRemoveDevice = null;
    target.rlDayTime = null;
    target.rlArriving = null;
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
    target.etMiles = null;
    target.etKms = null;
    target.tvRadius = null;
    target.tvMiles = null;
    target.tvKms = null;
    target.imgTemparature = null;
    target.imgIntensity = null;
    target.imgHumidity = null;
    target.imgUv = null;
    target.imgMultiMotionDetected = null;
    target.multiheadoptions = null;
    target.tvGreaterThan = null;
    target.tvLessThan = null;
    target.tvTemparature = null;
    target.tvIntensity = null;
    target.tvHumidity = null;
    target.tvUv = null;
    target.tvUvInfo = null;
    target.etValue = null;
    target.etValueLayout = null;
    target.llHumidity = null;
    target.llUv = null;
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

    // Removing each listener drops the anonymous classes that captured the activity, so views that
    // outlive the binding no longer keep it reachable or call its methods. Every field used here
    // was set in the constructor, because each of those lookups is required.
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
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
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
  }
}

/*
 * Connects an ActionDevicesActivity to the views in its layout. The constructor looks up each view
 * id under a root view and stores the typed result in the matching activity field. For clickable
 * or selectable views it also attaches a listener that forwards the event to an activity method.
 * Views that get listeners are also kept in this object's own reference fields, so that unbind can
 * detach those listeners later. Every lookup is required, so the root must already contain the
 * full layout when the constructor runs. Calling unbind clears the activity's fields and every
 * listener, and a second call throws.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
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
 * Implements Unbinder so the owner can release all bound views and listeners with a single unbind
 * call; the object keeps its state only between the constructor and that call.
 */
public class ActionDevicesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is what marks the
   * binding as already released and makes a second unbind throw.
   */
  private ActionDevicesActivity target;

  /**
   * Raw View references for each view that received a listener, held apart from the activity's
   * typed fields so unbind can still reach them after those fields are nulled; views bound only as
   * plain fields get no entry here.
   */
  private View btnAddAnotherViewRef;
  private View btnNextViewRef;
  private View initPullViewRef;
  private View initPushViewRef;
  private View initPressViewRef;
  private View endPullViewRef;
  private View endPushViewRef;
  private View endPressViewRef;
  /**
   * initPressTime and endPressTime hold spinners carrying an item-selected listener instead of a
   * click listener, so unbind must cast them back to AdapterView to detach it; AdapterView rejects
   * setOnClickListener by throwing.
   */
  private View initPressTimeViewRef;
  private View endPressTimeViewRef;
  private View initPressTimeTxtViewRef;
  private View endPressTimeTxtViewRef;
  private View tvMicrobotViewRef;
  private View tvEditTimeViewRef;
  private View tvDimmingEditTimeViewRef;
  private View tvSwitchEditTimeViewRef;
  private View spInitKeyViewRef;
  private View tvRemoteEditTimeViewRef;
  private View spEndKeyViewRef;
  private View ivinitSelectColorViewRef;
  private View tvLightEditTimeViewRef;
  private View ivendSelectColorViewRef;
  private View tvinitFanAutoViewRef;
  private View tvinitFanOnViewRef;
  private View tvThermoEditTimeViewRef;
  private View tvendFanAutoViewRef;
  private View tvendFanOnViewRef;

  /**
   * Convenience form that searches the whole window, rooted at the activity's decor view; the
   * content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public ActionDevicesActivity_ViewBinding(ActionDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields and listeners in a fixed order. A missing id or a view of the wrong class makes
   * the lookup throw IllegalStateException, with the description string naming the field and
   * handler in the message. That stops binding part way, so fields and listeners bound before the
   * failure stay on the activity.
   */
  @UiThread
  public ActionDevicesActivity_ViewBinding(final ActionDevicesActivity target, View source) {
    // Stored before any lookup so unbind can find the activity. The anonymous listeners below
    // capture the final parameter instead of this field, which is why unbind must also detach them
    // to drop their hold on the activity.
    this.target = target;

    // Reused for each view that needs both a field and a listener: the untyped view is fetched
    // first, cast into the typed field, saved in its ref, then given its listener, so the ref
    // keeps the uncast View.
    View view;
    // Plain field bindings are found and cast in one step, with no listener attached and no ref
    // kept, so unbind only has to null the field.
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.tvHeadSelectdevice = Utils.findRequiredViewAsType(source, R.id.tvHeadSelectdevice, "field 'tvHeadSelectdevice'", TextView.class);
    target.tvSelectCat = Utils.findRequiredViewAsType(source, R.id.tvSelectCat, "field 'tvSelectCat'", Spinner.class);
    target.tvSelectDevice = Utils.findRequiredViewAsType(source, R.id.tvSelectDevice, "field 'tvSelectDevice'", Spinner.class);
    target.tvDeviceOptions = Utils.findRequiredViewAsType(source, R.id.tvDeviceOptions, "field 'tvDeviceOptions'", TextView.class);
    target.tvHeadDeviceOptions = Utils.findRequiredViewAsType(source, R.id.tvHeadDeviceOptions, "field 'tvHeadDeviceOptions'", TextView.class);
    target.rlDeviceOptions = Utils.findRequiredViewAsType(source, R.id.rlDeviceOptions, "field 'rlDeviceOptions'", RelativeLayout.class);
    // The description mentions both the field and the click handler, so a failure message points
    // at both bindings tied to this id.
    view = Utils.findRequiredView(source, R.id.btnAddAnother, "field 'btnAddAnother' and method 'btnAddAnotherClick'");
    target.btnAddAnother = Utils.castView(view, R.id.btnAddAnother, "field 'btnAddAnother'", Button.class);
    btnAddAnotherViewRef = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a quick double tap calls btnAddAnotherClick once; the
    // flag is shared, so a tap on another debounced view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no argument, so the handler never sees which view fired; that is enough because
        // only this button routes here.
        target.btnAddAnotherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
    // rlMicroBot is only bound here; this binding sets no visibility on it or on the switches that
    // follow.
    target.rlMicroBot = Utils.findRequiredViewAsType(source, R.id.rlMicroBot, "field 'rlMicroBot'", ConstraintLayout.class);
    // init_pull, init_push and init_press all route to onInitState with the clicked view. That p0
    // is therefore the only way the handler can tell the three apart: tapping init_push calls
    // onInitState with the same instance stored in target.init_push.
    view = Utils.findRequiredView(source, R.id.init_pull, "field 'init_pull' and method 'onInitState'");
    target.init_pull = Utils.castView(view, R.id.init_pull, "field 'init_pull'", SwitchCompat.class);
    initPullViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.init_push, "field 'init_push' and method 'onInitState'");
    target.init_push = Utils.castView(view, R.id.init_push, "field 'init_push'", SwitchCompat.class);
    initPushViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.init_press, "field 'init_press' and method 'onInitState'");
    target.init_press = Utils.castView(view, R.id.init_press, "field 'init_press'", SwitchCompat.class);
    initPressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitState(p0);
      }
    });
    // The end_ switches mirror the init_ ones but go to onEndState, which keeps the two groups'
    // handling in separate methods while still passing the clicked view.
    view = Utils.findRequiredView(source, R.id.end_pull, "field 'end_pull' and method 'onEndState'");
    target.end_pull = Utils.castView(view, R.id.end_pull, "field 'end_pull'", SwitchCompat.class);
    endPullViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_push, "field 'end_push' and method 'onEndState'");
    target.end_push = Utils.castView(view, R.id.end_push, "field 'end_push'", SwitchCompat.class);
    endPushViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_press, "field 'end_press' and method 'onEndState'");
    target.end_press = Utils.castView(view, R.id.end_press, "field 'end_press'", SwitchCompat.class);
    endPressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndState(p0);
      }
    });
    // Spinners get an item-selected listener rather than a click listener, because AdapterView
    // throws when setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.init_press_time, "field 'initPressTime' and method 'onItemSel'");
    target.initPressTime = Utils.castView(view, R.id.init_press_time, "field 'initPressTime'", AppCompatSpinner.class);
    initPressTimeViewRef = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the adapter view and position reach onItemSel; the row view and row id are dropped.
      // Selecting position 2 in this spinner calls onItemSel(initPressTime, 2), since p0 is the
      // same instance stored in the field.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // An Android spinner usually reports its initial selection once after first layout, so
        // onItemSel can run before the user touches either press-time spinner.
        target.onItemSel(p0,p2);
      }

      // Left empty, so when a spinner's selection disappears, for example because its adapter
      // became empty, the activity is not told.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Wired exactly like initPressTime with the same handler, so onItemSel can tell the two
    // spinners apart only by comparing p0, never by which listener fired.
    view = Utils.findRequiredView(source, R.id.end_press_time, "field 'endPressTime' and method 'onItemSel'");
    target.endPressTime = Utils.castView(view, R.id.end_press_time, "field 'endPressTime'", AppCompatSpinner.class);
    endPressTimeViewRef = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSel(p0,p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The two press-time text views share onSetPressTimeCLick and pass the clicked view, the same
    // pattern the pull, push and press switches use with their shared handlers.
    view = Utils.findRequiredView(source, R.id.init_press_time_txt, "field 'init_press_time_txt' and method 'onSetPressTimeCLick'");
    target.init_press_time_txt = Utils.castView(view, R.id.init_press_time_txt, "field 'init_press_time_txt'", TextView.class);
    initPressTimeTxtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPressTimeCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_press_time_txt, "field 'end_press_time_txt' and method 'onSetPressTimeCLick'");
    target.end_press_time_txt = Utils.castView(view, R.id.end_press_time_txt, "field 'end_press_time_txt'", TextView.class);
    endPressTimeTxtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPressTimeCLick(p0);
      }
    });
    // tv_microbot gets its own no-argument handler, so tv_microbotTimeClick runs only for this
    // view and needs no argument to identify it.
    view = Utils.findRequiredView(source, R.id.tv_microbot, "field 'tv_microbot' and method 'tv_microbotTimeClick'");
    target.tv_microbot = Utils.castView(view, R.id.tv_microbot, "field 'tv_microbot'", TextView.class);
    tvMicrobotViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_microbotTimeClick();
      }
    });
    // The containers and labels from here on are bound without listeners. Each is still required,
    // so removing any of these ids from the layout breaks binding for the whole screen, even if
    // the activity never reads that field.
    target.cbMicroNotApp = Utils.findRequiredViewAsType(source, R.id.cbMicroNotApp, "field 'cbMicroNotApp'", CheckBox.class);
    target.rlsocketswitch = Utils.findRequiredViewAsType(source, R.id.rlsocketswitch, "field 'rlsocketswitch'", RelativeLayout.class);
    target.rlLights = Utils.findRequiredViewAsType(source, R.id.rlLights, "field 'rlLights'", RelativeLayout.class);
    target.rlIRKey = Utils.findRequiredViewAsType(source, R.id.rlIRKey, "field 'rlIRKey'", RelativeLayout.class);
    target.rlCurtainController = Utils.findRequiredViewAsType(source, R.id.rlCurtainController, "field 'rlCurtainController'", RelativeLayout.class);
    target.rlInwallDimmerSwitch = Utils.findRequiredViewAsType(source, R.id.rlInwallDimmerSwitch, "field 'rlInwallDimmerSwitch'", RelativeLayout.class);
    target.rlDualLoadSwitch = Utils.findRequiredViewAsType(source, R.id.rlDualLoadSwitch, "field 'rlDualLoadSwitch'", RelativeLayout.class);
    target.rlDoorLocks = Utils.findRequiredViewAsType(source, R.id.rlDoorLocks, "field 'rlDoorLocks'", RelativeLayout.class);
    target.rlSirens = Utils.findRequiredViewAsType(source, R.id.rlSirens, "field 'rlSirens'", RelativeLayout.class);
    target.rlThermostats = Utils.findRequiredViewAsType(source, R.id.rlThermostats, "field 'rlThermostats'", RelativeLayout.class);
    target.textview18 = Utils.findRequiredViewAsType(source, R.id.textview18, "field 'textview18'", TextView.class);
    target.tvDeviceinitStatus = Utils.findRequiredViewAsType(source, R.id.tvDeviceinitStatus, "field 'tvDeviceinitStatus'", TextView.class);
    target.scDeviceinitStatus = Utils.findRequiredViewAsType(source, R.id.scDeviceinitStatus, "field 'scDeviceinitStatus'", SwitchCompat.class);
    // Each edit-time view below has its own no-argument handler, unlike the shared press-time
    // handler, so none of those handlers has to inspect a view to know its source.
    view = Utils.findRequiredView(source, R.id.tvEditTime, "field 'tvEditTime' and method 'tvEditTimeClick'");
    target.tvEditTime = Utils.castView(view, R.id.tvEditTime, "field 'tvEditTime'", TextView.class);
    tvEditTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEditTimeClick();
      }
    });
    // cbNotApp and the other NotApp check boxes are bound as plain fields with no listener; any
    // reading of their checked state happens outside this binding.
    target.cbNotApp = Utils.findRequiredViewAsType(source, R.id.cbNotApp, "field 'cbNotApp'", CheckBox.class);
    target.tvDeviceendStatus = Utils.findRequiredViewAsType(source, R.id.tvDeviceendStatus, "field 'tvDeviceendStatus'", TextView.class);
    target.tvDeviceendStatusHead = Utils.findRequiredViewAsType(source, R.id.tvDeviceendStatusHead, "field 'tvDeviceendStatusHead'", TextView.class);
    target.scDeviceendStatus = Utils.findRequiredViewAsType(source, R.id.scDeviceendStatus, "field 'scDeviceendStatus'", SwitchCompat.class);
    target.textview35 = Utils.findRequiredViewAsType(source, R.id.textview35, "field 'textview35'", TextView.class);
    target.tvDimmerinitStatus = Utils.findRequiredViewAsType(source, R.id.tvDimmerinitStatus, "field 'tvDimmerinitStatus'", TextView.class);
    target.scDimmerinitStatus = Utils.findRequiredViewAsType(source, R.id.scDimmerinitStatus, "field 'scDimmerinitStatus'", SwitchCompat.class);
    // sbinitHeadDimminglevel is bound as a TextView while sbinitDimmingLevel is a SeekBar. The
    // class argument decides which type each lookup accepts, so changing either view's type in the
    // layout makes binding throw.
    target.sbinitHeadDimminglevel = Utils.findRequiredViewAsType(source, R.id.sbinitHeadDimminglevel, "field 'sbinitHeadDimminglevel'", TextView.class);
    target.sbinitDimmingLevel = Utils.findRequiredViewAsType(source, R.id.sbinitDimmingLevel, "field 'sbinitDimmingLevel'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvDimmingEditTime, "field 'tvDimmingEditTime' and method 'tvDimmingEditTimeClick'");
    target.tvDimmingEditTime = Utils.castView(view, R.id.tvDimmingEditTime, "field 'tvDimmingEditTime'", TextView.class);
    tvDimmingEditTimeViewRef = view;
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
    // tvSelectSwitch is a Spinner bound without any listener here, unlike the two press-time
    // spinners.
    target.tvSelectSwitch = Utils.findRequiredViewAsType(source, R.id.tvSelectSwitch, "field 'tvSelectSwitch'", Spinner.class);
    target.textview28 = Utils.findRequiredViewAsType(source, R.id.textview28, "field 'textview28'", TextView.class);
    target.tvSwitch1initStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitch1initStatus, "field 'tvSwitch1initStatus'", TextView.class);
    target.scSwitch1initStatus = Utils.findRequiredViewAsType(source, R.id.scSwitch1initStatus, "field 'scSwitch1initStatus'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tvSwitchEditTime, "field 'tvSwitchEditTime' and method 'tvSwitchEditTimeClick'");
    target.tvSwitchEditTime = Utils.castView(view, R.id.tvSwitchEditTime, "field 'tvSwitchEditTime'", TextView.class);
    tvSwitchEditTimeViewRef = view;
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
    // spInitKey and spEndKey are bound as TextView with click handlers, so they need no
    // AdapterView cast and are detached with setOnClickListener in unbind.
    view = Utils.findRequiredView(source, R.id.spInitKey, "field 'spInitKey' and method 'spInitKeyClick'");
    target.spInitKey = Utils.castView(view, R.id.spInitKey, "field 'spInitKey'", TextView.class);
    spInitKeyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spInitKeyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemoteEditTime, "field 'tvRemoteEditTime' and method 'tvRemoteEditTimeClick'");
    target.tvRemoteEditTime = Utils.castView(view, R.id.tvRemoteEditTime, "field 'tvRemoteEditTime'", TextView.class);
    tvRemoteEditTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRemoteEditTimeClick();
      }
    });
    target.cbRemoteNotApp = Utils.findRequiredViewAsType(source, R.id.cbRemoteNotApp, "field 'cbRemoteNotApp'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.spEndKey, "field 'spEndKey' and method 'spEndKeyClick'");
    target.spEndKey = Utils.castView(view, R.id.spEndKey, "field 'spEndKey'", TextView.class);
    spEndKeyViewRef = view;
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
    // The color pickers are ImageViews. The cast accepts any subclass of the requested class, so a
    // layout view that extends ImageView still binds.
    view = Utils.findRequiredView(source, R.id.ivinitSelectColor, "field 'ivinitSelectColor' and method 'ivinitSelectColorClick'");
    target.ivinitSelectColor = Utils.castView(view, R.id.ivinitSelectColor, "field 'ivinitSelectColor'", ImageView.class);
    ivinitSelectColorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivinitSelectColorClick();
      }
    });
    // The light-level label and seek bar are plain fields; no seek-change listener is attached
    // here, so any progress tracking comes from outside this binding.
    target.sbinitHeadLightlevel = Utils.findRequiredViewAsType(source, R.id.sbinitHeadLightlevel, "field 'sbinitHeadLightlevel'", TextView.class);
    target.sbinitLightLevel = Utils.findRequiredViewAsType(source, R.id.sbinitLightLevel, "field 'sbinitLightLevel'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvLightEditTime, "field 'tvLightEditTime' and method 'tvLightEditTimeClick'");
    target.tvLightEditTime = Utils.castView(view, R.id.tvLightEditTime, "field 'tvLightEditTime'", TextView.class);
    tvLightEditTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLightEditTimeClick();
      }
    });
    target.cbLightNotApp = Utils.findRequiredViewAsType(source, R.id.cbLightNotApp, "field 'cbLightNotApp'", CheckBox.class);
    target.tvLightendStatus = Utils.findRequiredViewAsType(source, R.id.tvLightendStatus, "field 'tvLightendStatus'", TextView.class);
    target.tvendHeadLightColor = Utils.findRequiredViewAsType(source, R.id.tvendHeadLightColor, "field 'tvendHeadLightColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivendSelectColor, "field 'ivendSelectColor' and method 'ivendSelectColorClick'");
    target.ivendSelectColor = Utils.castView(view, R.id.ivendSelectColor, "field 'ivendSelectColor'", ImageView.class);
    ivendSelectColorViewRef = view;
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
    // The thermostat mode spinners tvinitSelectMode and tvendSelectMode are plain fields with no
    // listener here, unlike initPressTime and endPressTime.
    target.tvinitSelectMode = Utils.findRequiredViewAsType(source, R.id.tvinitSelectMode, "field 'tvinitSelectMode'", Spinner.class);
    target.llinitThermParams = Utils.findRequiredViewAsType(source, R.id.llinitThermParams, "field 'llinitThermParams'", LinearLayout.class);
    target.layoutFanModeInit = Utils.findRequiredViewAsType(source, R.id.layoutFanModeInit, "field 'layoutFanModeInit'", LinearLayout.class);
    target.layoutFanModeEnd = Utils.findRequiredViewAsType(source, R.id.layoutFanModeEnd, "field 'layoutFanModeEnd'", LinearLayout.class);
    // etinittemp is a required EditText. This binding only hands the view to the activity and
    // reads no text from it.
    target.etinittemp = Utils.findRequiredViewAsType(source, R.id.etinittemp, "field 'etinittemp'", EditText.class);
    // The init fan-mode views each route to their own handler, so choosing auto and choosing on
    // reach different activity methods without passing a view.
    view = Utils.findRequiredView(source, R.id.tvinitFanAuto, "field 'tvinitFanAuto' and method 'tvinitFanAutoClick'");
    target.tvinitFanAuto = Utils.castView(view, R.id.tvinitFanAuto, "field 'tvinitFanAuto'", TextView.class);
    tvinitFanAutoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvinitFanAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvinitFanOn, "field 'tvinitFanOn' and method 'tvinitFanOnClick'");
    target.tvinitFanOn = Utils.castView(view, R.id.tvinitFanOn, "field 'tvinitFanOn'", TextView.class);
    tvinitFanOnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvinitFanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThermoEditTime, "field 'tvThermoEditTime' and method 'tvThermoEditTimeClick'");
    target.tvThermoEditTime = Utils.castView(view, R.id.tvThermoEditTime, "field 'tvThermoEditTime'", TextView.class);
    tvThermoEditTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvThermoEditTimeClick();
      }
    });
    // cbThermoNotApp, the end mode spinner, llendThermParams and etendtemp are bound with no
    // listeners, matching their init counterparts above.
    target.cbThermoNotApp = Utils.findRequiredViewAsType(source, R.id.cbThermoNotApp, "field 'cbThermoNotApp'", CheckBox.class);
    target.tvendSelectMode = Utils.findRequiredViewAsType(source, R.id.tvendSelectMode, "field 'tvendSelectMode'", Spinner.class);
    target.llendThermParams = Utils.findRequiredViewAsType(source, R.id.llendThermParams, "field 'llendThermParams'", LinearLayout.class);
    target.etendtemp = Utils.findRequiredViewAsType(source, R.id.etendtemp, "field 'etendtemp'", EditText.class);
    // The end fan-mode views mirror the init pair and are the last listener bindings; the
    // constructor returns only after all of them succeed.
    view = Utils.findRequiredView(source, R.id.tvendFanAuto, "field 'tvendFanAuto' and method 'tvendFanAutoClick'");
    target.tvendFanAuto = Utils.castView(view, R.id.tvendFanAuto, "field 'tvendFanAuto'", TextView.class);
    tvendFanAutoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvendFanAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvendFanOn, "field 'tvendFanOn' and method 'tvendFanOnClick'");
    target.tvendFanOn = Utils.castView(view, R.id.tvendFanOn, "field 'tvendFanOn'", TextView.class);
    tvendFanOnViewRef = view;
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
    // Copied into a local first so this.target can be nulled right away while the activity's
    // fields are still cleared through the local.
    ActionDevicesActivity target = this.target;
    // A previous call left this.target null, so repeating unbind throws instead of silently doing
    // nothing or hitting null refs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so the binding is marked as used even if a later step in
    // this method fails.
    this.target = null;

    // Clears every view field on the activity so it stops holding views from this layout; reading
    // any of them afterwards yields null.
    target.txtMainTitle = null;
    target.textView15 = null;
    target.tvHeadSelectdevice = null;
    target.tvSelectCat = null;
    target.tvSelectDevice = null;
    target.tvDeviceOptions = null;
    target.tvHeadDeviceOptions = null;
    target.rlDeviceOptions = null;
    target.btnAddAnother = null;
    target.btnNext = null;
    target.rlMicroBot = null;
    target.init_pull = null;
    target.init_push = null;
    target.init_press = null;
    target.end_pull = null;
    target.end_push = null;
    target.end_press = null;
    target.initPressTime = null;
    target.endPressTime = null;
    target.init_press_time_txt = null;
    target.end_press_time_txt = null;
    target.tv_microbot = null;
    target.cbMicroNotApp = null;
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

    // Each listener is detached before its ref is dropped. The anonymous listeners hold the
    // activity through the captured constructor parameter, so leaving them on the views would keep
    // the activity reachable. None of these refs can be null here, because a constructor that
    // returned normally set all of them.
    btnAddAnotherViewRef.setOnClickListener(null);
    btnAddAnotherViewRef = null;
    btnNextViewRef.setOnClickListener(null);
    btnNextViewRef = null;
    initPullViewRef.setOnClickListener(null);
    initPullViewRef = null;
    initPushViewRef.setOnClickListener(null);
    initPushViewRef = null;
    initPressViewRef.setOnClickListener(null);
    initPressViewRef = null;
    endPullViewRef.setOnClickListener(null);
    endPullViewRef = null;
    endPushViewRef.setOnClickListener(null);
    endPushViewRef = null;
    endPressViewRef.setOnClickListener(null);
    endPressViewRef = null;
    ((AdapterView<?>) initPressTimeViewRef).setOnItemSelectedListener(null);
    initPressTimeViewRef = null;
    ((AdapterView<?>) endPressTimeViewRef).setOnItemSelectedListener(null);
    endPressTimeViewRef = null;
    // Every remaining ref carries a click listener, including spInitKey and spEndKey, so the plain
    // setOnClickListener(null) is enough for each.
    initPressTimeTxtViewRef.setOnClickListener(null);
    initPressTimeTxtViewRef = null;
    endPressTimeTxtViewRef.setOnClickListener(null);
    endPressTimeTxtViewRef = null;
    tvMicrobotViewRef.setOnClickListener(null);
    tvMicrobotViewRef = null;
    tvEditTimeViewRef.setOnClickListener(null);
    tvEditTimeViewRef = null;
    tvDimmingEditTimeViewRef.setOnClickListener(null);
    tvDimmingEditTimeViewRef = null;
    tvSwitchEditTimeViewRef.setOnClickListener(null);
    tvSwitchEditTimeViewRef = null;
    spInitKeyViewRef.setOnClickListener(null);
    spInitKeyViewRef = null;
    tvRemoteEditTimeViewRef.setOnClickListener(null);
    tvRemoteEditTimeViewRef = null;
    spEndKeyViewRef.setOnClickListener(null);
    spEndKeyViewRef = null;
    ivinitSelectColorViewRef.setOnClickListener(null);
    ivinitSelectColorViewRef = null;
    tvLightEditTimeViewRef.setOnClickListener(null);
    tvLightEditTimeViewRef = null;
    ivendSelectColorViewRef.setOnClickListener(null);
    ivendSelectColorViewRef = null;
    tvinitFanAutoViewRef.setOnClickListener(null);
    tvinitFanAutoViewRef = null;
    tvinitFanOnViewRef.setOnClickListener(null);
    tvinitFanOnViewRef = null;
    tvThermoEditTimeViewRef.setOnClickListener(null);
    tvThermoEditTimeViewRef = null;
    tvendFanAutoViewRef.setOnClickListener(null);
    tvendFanAutoViewRef = null;
    // tvendFanOn is the last ref released; after this the binding holds no reference to the
    // activity or any of its views.
    tvendFanOnViewRef.setOnClickListener(null);
    tvendFanOnViewRef = null;
  }
}

/*
 * Connects the AddBridgeLightsDetails screen to its layout. The constructor looks up each required
 * view by resource id, stores it in the target's fields, and forwards clicks and text changes to
 * target methods. The clickable and watched views, and the watchers themselves, are also held here
 * so that unbind can detach exactly those listeners later. Construction must happen after the
 * target's layout is set. unbind may be called only once, because a second call throws.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddBridgeLightsDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that the bindings were already cleared.
   */
  private AddBridgeLightsDetails target;

  /**
   * Kept only so unbind can remove the click listener added in the constructor.
   */
  private View spinBridgeLightsView;

  private View spinBridgeRoomView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher bridgeLocationNameWatcher;

  private View bridgeLocationNameView;

  private View btnAddBridgeLightView;

  private TextWatcher txtSelectLightErrorWatcher;

  private View txtSelectLightErrorView;

  @UiThread
  public AddBridgeLightsDetails_ViewBinding(AddBridgeLightsDetails target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // window; the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBridgeLightsDetails_ViewBinding(final AddBridgeLightsDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given field and method description when the id is absent,
    // so a layout without this id fails at bind time rather than with a later null.
    view = Utils.findRequiredView(source, R.id.SpinBridgeLights, "field 'SpinExtLight' and method 'SelLights'");
    target.SpinExtLight = Utils.castView(view, R.id.SpinBridgeLights, "field 'SpinExtLight'", EditText.class);
    spinBridgeLightsView = view;
    // The debounced listener drops a second click that arrives before the first is handled, so a
    // double tap does not run SelLights twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelLights();
      }
    });
    target.EdLightName = Utils.findRequiredViewAsType(source, R.id.BridgeDeviceName, "field 'EdLightName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spinBridgeRoom, "field 'SpinExtLocation' and method 'selectextRoom'");
    target.SpinExtLocation = Utils.castView(view, R.id.spinBridgeRoom, "field 'SpinExtLocation'", EditText.class);
    spinBridgeRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectextRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.bridgeLocationName, "field 'addNewLocationET' and method 'chnageintext'");
    target.addNewLocationET = Utils.castView(view, R.id.bridgeLocationName, "field 'addNewLocationET'", EditText.class);
    bridgeLocationNameView = view;
    // Only onTextChanged forwards, so chnageintext runs on every edit, including programmatic
    // setText calls.
    bridgeLocationNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.chnageintext();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(bridgeLocationNameWatcher);
    view = Utils.findRequiredView(source, R.id.btnAddBridgeLight, "field 'Done' and method 'AddLight'");
    target.Done = Utils.castView(view, R.id.btnAddBridgeLight, "field 'Done'", Button.class);
    btnAddBridgeLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelectLightError, "field 'seletlighterror' and method 'onerrorLocchange'");
    target.seletlighterror = Utils.castView(view, R.id.txtSelectLightError, "field 'seletlighterror'", TextView.class);
    txtSelectLightErrorView = view;
    // Watches a TextView, so onerrorLocchange fires whenever code changes that text.
    txtSelectLightErrorWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onerrorLocchange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtSelectLightErrorWatcher);
    target.errorLight = Utils.findRequiredViewAsType(source, R.id.txtLightError, "field 'errorLight'", TextView.class);
    target.extroomerror = Utils.findRequiredViewAsType(source, R.id.extRoomError, "field 'extroomerror'", TextView.class);
    target.newroomerror = Utils.findRequiredViewAsType(source, R.id.newRoomError, "field 'newroomerror'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBridgeLightsDetails target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the object counts as unbound from this point on.
    this.target = null;

    target.SpinExtLight = null;
    target.EdLightName = null;
    target.SpinExtLocation = null;
    target.addNewLocationET = null;
    target.Done = null;
    target.seletlighterror = null;
    target.errorLight = null;
    target.extroomerror = null;
    target.newroomerror = null;

    // Listeners are detached before the view references are dropped; after that the views can no
    // longer be reached to detach them.
    spinBridgeLightsView.setOnClickListener(null);
    spinBridgeLightsView = null;
    spinBridgeRoomView.setOnClickListener(null);
    spinBridgeRoomView = null;
    ((TextView) bridgeLocationNameView).removeTextChangedListener(bridgeLocationNameWatcher);
    bridgeLocationNameWatcher = null;
    bridgeLocationNameView = null;
    btnAddBridgeLightView.setOnClickListener(null);
    btnAddBridgeLightView = null;
    ((TextView) txtSelectLightErrorView).removeTextChangedListener(txtSelectLightErrorWatcher);
    txtSelectLightErrorWatcher = null;
    txtSelectLightErrorView = null;
  }
}

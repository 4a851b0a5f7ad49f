/*
 * Binds the views of an AddNewLighttoBridge screen to its fields and forwards taps and text edits
 * to its methods, then reverses this in unbind. The two-argument constructor looks up each view by
 * id under a root view and checks its type. Three views get debounced click handlers and two get
 * text watchers. The one-argument constructor roots the lookup at the activity window's decor
 * view. Every view with a listener is also kept in a field so unbind can remove exactly the
 * listener it added; after that, a second unbind throws.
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

public class AddNewLighttoBridge_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already released.
   */
  private AddNewLighttoBridge target;

  private View spinExtLightView;
  private View spinExtLocationView;
  private View addNewLocationView;
  /**
   * Stored so unbind can pass the same instance to removeTextChangedListener.
   */
  private TextWatcher addNewLocationWatcher;
  private View doneView;
  private View seletLightErrorView;
  /**
   * A watcher on an error label, not on user input; it fires whenever the screen changes the
   * label's text.
   */
  private TextWatcher seletLightErrorWatcher;

  @UiThread
  public AddNewLighttoBridge_ViewBinding(AddNewLighttoBridge target) {
    // The activity's content view must be set before this runs, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewLighttoBridge_ViewBinding(final AddNewLighttoBridge target, View source) {
    this.target = target;

    View view;
    // SpinBridgeLights is cast to EditText and used as a tap target; castView throws if the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.SpinBridgeLights, "field 'SpinExtLight' and method 'SelLights'");
    target.SpinExtLight = Utils.castView(view, R.id.SpinBridgeLights, "field 'SpinExtLight'", EditText.class);
    spinExtLightView = view;
    // Debounced, so a burst of taps in one frame across any debounced view calls SelLights once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelLights();
      }
    });
    target.EdLightName = Utils.findRequiredViewAsType(source, R.id.BridgeDeviceName, "field 'EdLightName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spinBridgeRoom, "field 'SpinExtLocation' and method 'selectextRoom'");
    target.SpinExtLocation = Utils.castView(view, R.id.spinBridgeRoom, "field 'SpinExtLocation'", EditText.class);
    spinExtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectextRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.bridgeLocationName, "field 'addNewLocationET' and method 'chnageintext'");
    target.addNewLocationET = Utils.castView(view, R.id.bridgeLocationName, "field 'addNewLocationET'", EditText.class);
    addNewLocationView = view;
    // beforeTextChanged and afterTextChanged are empty; only onTextChanged reaches the target, and
    // chnageintext gets no text argument.
    addNewLocationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.chnageintext();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(addNewLocationWatcher);
    view = Utils.findRequiredView(source, R.id.btnAddBridgeLight, "field 'Done' and method 'AddLight'");
    target.Done = Utils.castView(view, R.id.btnAddBridgeLight, "field 'Done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddLight();
      }
    });
    // Unlike the other error labels, txtSelectLightError gets a watcher, so setting its text calls
    // onerrorLocchange.
    view = Utils.findRequiredView(source, R.id.txtSelectLightError, "field 'seletlighterror' and method 'onerrorLocchange'");
    target.seletlighterror = Utils.castView(view, R.id.txtSelectLightError, "field 'seletlighterror'", TextView.class);
    seletLightErrorView = view;
    seletLightErrorWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onerrorLocchange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(seletLightErrorWatcher);
    // The remaining error labels are bound with no listeners.
    target.errorLight = Utils.findRequiredViewAsType(source, R.id.txtLightError, "field 'errorLight'", TextView.class);
    target.extroomerror = Utils.findRequiredViewAsType(source, R.id.extRoomError, "field 'extroomerror'", TextView.class);
    target.newroomerror = Utils.findRequiredViewAsType(source, R.id.newRoomError, "field 'newroomerror'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewLighttoBridge target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the guard.
    this.target = null;

    // Nulling the target's fields drops its references to views after unbind.
    target.SpinExtLight = null;
    target.EdLightName = null;
    target.SpinExtLocation = null;
    target.addNewLocationET = null;
    target.Done = null;
    target.seletlighterror = null;
    target.errorLight = null;
    target.extroomerror = null;
    target.newroomerror = null;

    // Each listener is removed while its view is still stored, then the view reference is dropped.
    spinExtLightView.setOnClickListener(null);
    spinExtLightView = null;
    spinExtLocationView.setOnClickListener(null);
    spinExtLocationView = null;
    ((TextView) addNewLocationView).removeTextChangedListener(addNewLocationWatcher);
    addNewLocationWatcher = null;
    addNewLocationView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    ((TextView) seletLightErrorView).removeTextChangedListener(seletLightErrorWatcher);
    seletLightErrorWatcher = null;
    seletLightErrorView = null;
  }
}

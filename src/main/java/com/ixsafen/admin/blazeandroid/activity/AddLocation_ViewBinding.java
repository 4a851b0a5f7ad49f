/*
 * Binds the AddLocation screen's five address inputs, the Next button, five error labels and a
 * marker layout to fields on the activity. Listeners are attached that forward to the activity's
 * handlers. txtAddress gets an editor-action, a focus and a text listener. City, country, state
 * and zip each get only a text watcher, and the button gets a click listener. Each
 * listener-bearing view and watcher is also stored here, so unbind can detach them after clearing
 * the activity's fields. unbind works only once.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddLocation_ViewBinding implements Unbinder {
  private AddLocation target;

  /**
   * Each viewNNN field pairs with the watcher declared after it, and both are released together in
   * unbind.
   */
  private View view2131363300;

  private TextWatcher view2131363300TextWatcher;

  private View view2131363326;

  private TextWatcher view2131363326TextWatcher;

  private View view2131363337;

  private TextWatcher view2131363337TextWatcher;

  private View view2131363497;

  private TextWatcher view2131363497TextWatcher;

  private View view2131363541;

  private TextWatcher view2131363541TextWatcher;

  private View view2131361933;

  @UiThread
  public AddLocation_ViewBinding(AddLocation target) {
    // The convenience constructor uses the activity window's decor view as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocation_ViewBinding(final AddLocation target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description names all four targets
    // that depend on it: the field and three handlers.
    view = Utils.findRequiredView(source, R.id.txtAddress, "field 'txtAddress', method 'txtAddressOnDoneClick', method 'txtAddressFocusChange', and method 'onAddressTextChange'");
    target.txtAddress = Utils.castView(view, R.id.txtAddress, "field 'txtAddress'", EditText.class);
    view2131363300 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.txtAddressOnDoneClick();
      }
    });
    // Called on both focus gain and focus loss; the boolean is dropped, so txtAddressFocusChange
    // cannot tell which happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.txtAddressFocusChange();
      }
    });
    // Every edit to the address text, including programmatic ones, calls onAddressTextChange from
    // onTextChanged only.
    view2131363300TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363300TextWatcher);
    // City, country, state and zip repeat the same pattern: one watcher per field, each forwarding
    // to its own handler.
    view = Utils.findRequiredView(source, R.id.txtCity, "field 'txtCity' and method 'onCityTextChange'");
    target.txtCity = Utils.castView(view, R.id.txtCity, "field 'txtCity'", EditText.class);
    view2131363326 = view;
    view2131363326TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCityTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363326TextWatcher);
    // The country watcher calls onCountTextChange, the handler name as declared on AddLocation.
    view = Utils.findRequiredView(source, R.id.txtCountry, "field 'txtCountry' and method 'onCountTextChange'");
    target.txtCountry = Utils.castView(view, R.id.txtCountry, "field 'txtCountry'", EditText.class);
    view2131363337 = view;
    view2131363337TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCountTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363337TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtState, "field 'txtState' and method 'onStateTextChange'");
    target.txtState = Utils.castView(view, R.id.txtState, "field 'txtState'", EditText.class);
    view2131363497 = view;
    view2131363497TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStateTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363497TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtZipCode, "field 'txtZipCode' and method 'onZipCodeTextChange'");
    target.txtZipCode = Utils.castView(view, R.id.txtZipCode, "field 'txtZipCode'", EditText.class);
    view2131363541 = view;
    view2131363541TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipCodeTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363541TextWatcher);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    // Debounced, so a quick double tap on Next produces a single btnNextClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
    // The error labels and marker layout carry no listeners, so unbind only needs to null their
    // fields.
    target.txtCountryError = Utils.findRequiredViewAsType(source, R.id.txtCountryError, "field 'txtCountryError'", TextView.class);
    target.txtAddressError = Utils.findRequiredViewAsType(source, R.id.txtAddressError, "field 'txtAddressError'", TextView.class);
    target.txtCityError = Utils.findRequiredViewAsType(source, R.id.txtCityError, "field 'txtCityError'", TextView.class);
    target.txtStateError = Utils.findRequiredViewAsType(source, R.id.txtStateError, "field 'txtStateError'", TextView.class);
    target.txtZipCodeError = Utils.findRequiredViewAsType(source, R.id.txtZipCodeError, "field 'txtZipCodeError'", TextView.class);
    target.markerLayout = Utils.findRequiredViewAsType(source, R.id.locationMarker, "field 'markerLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddLocation target = this.target;
    // Nulling target before any cleanup means a repeated unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;
    target.txtCity = null;
    target.txtCountry = null;
    target.txtState = null;
    target.txtZipCode = null;
    target.btnNext = null;
    target.txtCountryError = null;
    target.txtAddressError = null;
    target.txtCityError = null;
    target.txtStateError = null;
    target.txtZipCodeError = null;
    target.markerLayout = null;

    ((TextView) view2131363300).setOnEditorActionListener(null);
    view2131363300.setOnFocusChangeListener(null);
    ((TextView) view2131363300).removeTextChangedListener(view2131363300TextWatcher);
    view2131363300TextWatcher = null;
    view2131363300 = null;
    ((TextView) view2131363326).removeTextChangedListener(view2131363326TextWatcher);
    view2131363326TextWatcher = null;
    view2131363326 = null;
    ((TextView) view2131363337).removeTextChangedListener(view2131363337TextWatcher);
    view2131363337TextWatcher = null;
    view2131363337 = null;
    ((TextView) view2131363497).removeTextChangedListener(view2131363497TextWatcher);
    view2131363497TextWatcher = null;
    view2131363497 = null;
    ((TextView) view2131363541).removeTextChangedListener(view2131363541TextWatcher);
    view2131363541TextWatcher = null;
    view2131363541 = null;

    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}

/*
 * Wires AddLocationName's views to its fields and forwards the Next button's clicks and the name
 * field's text changes to the activity's handlers. The constructor looks each view up under the
 * given root. unbind later clears the fields and detaches the listeners, and can run only once per
 * binding.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddLocationName_ViewBinding implements Unbinder {
  private AddLocationName target;

  /**
   * The listener-bearing views and the text watcher are kept so unbind can remove exactly what the
   * constructor attached.
   */
  private View view2131361933;

  private View view2131363421;

  private TextWatcher view2131363421TextWatcher;

  @UiThread
  public AddLocationName_ViewBinding(AddLocationName target) {
    // Without an explicit root, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationName_ViewBinding(final AddLocationName target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the view is absent, and uses the quoted
    // description in that error.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextCLick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a double tap calls
    // btnNextCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLocationName, "field 'txtLocationName' and method 'txtLocationNameTextChange'");
    target.txtLocationName = Utils.castView(view, R.id.txtLocationName, "field 'txtLocationName'", TextView.class);
    view2131363421 = view;
    // Only onTextChanged forwards to the activity; the before and after hooks are left empty.
    view2131363421TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtLocationNameTextChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363421TextWatcher);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationError, "field 'txtLocationNameError'", TextView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddLocationName target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.txtLocationName = null;
    target.txtLocationNameError = null;
    target.txtTitleLabel = null;

    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    ((TextView) view2131363421).removeTextChangedListener(view2131363421TextWatcher);
    view2131363421TextWatcher = null;
    view2131363421 = null;
  }
}

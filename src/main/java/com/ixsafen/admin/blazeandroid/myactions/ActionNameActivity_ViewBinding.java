/*
 * Connects ActionNameActivity's eight view fields to its layout and wires two callbacks: each text
 * change of the name field calls txtEmailTextChange, and each debounced click of Next calls
 * btnNextClick. The name field and the button are also kept in fields of their own, so unbind can
 * detach these listeners after nulling the activity's fields. unbind may run only once; a second
 * call throws.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionNameActivity_ViewBinding implements Unbinder {
  private ActionNameActivity target;

  /**
   * Kept together with the watcher instance, because removeTextChangedListener needs that exact
   * watcher object.
   */
  private View etActionNameView;

  private TextWatcher etActionNameTextWatcher;

  private View btnNextView;

  @UiThread
  public ActionNameActivity_ViewBinding(ActionNameActivity target) {
    // The decor view is the root searched, so every id must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionNameActivity_ViewBinding(final ActionNameActivity target, View source) {
    this.target = target;

    View view;
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
    target.txtExamples = Utils.findRequiredViewAsType(source, R.id.txtExamples, "field 'txtExamples'", TextView.class);
    // One lookup serves both the field and the method, so a missing view fails with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.etActionName, "field 'etActionName' and method 'txtEmailTextChange'");
    target.etActionName = Utils.castView(view, R.id.etActionName, "field 'etActionName'", EditText.class);
    etActionNameView = view;
    // Only onTextChanged forwards, so the activity's handler runs on each edit, including
    // programmatic setText calls.
    etActionNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etActionNameTextWatcher);
    target.spSelectRoom = Utils.findRequiredViewAsType(source, R.id.spSelectRoom, "field 'spSelectRoom'", Spinner.class);
    target.etActionNameError = Utils.findRequiredViewAsType(source, R.id.etActionNameError, "field 'etActionNameError'", TextView.class);
    target.etActionRoomError = Utils.findRequiredViewAsType(source, R.id.etActionRoomError, "field 'etActionRoomError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Repeat clicks are ignored until the debounce resets, which keeps a double tap from
    // validating and finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionNameActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMainTitle = null;
    target.txtExamples = null;
    target.etActionName = null;
    target.spSelectRoom = null;
    target.etActionNameError = null;
    target.etActionRoomError = null;
    target.btnNext = null;
    target.tvInfo = null;

    ((TextView) etActionNameView).removeTextChangedListener(etActionNameTextWatcher);
    etActionNameTextWatcher = null;
    etActionNameView = null;

    // Detaching the click listener drops the anonymous listener and with it its reference to the
    // activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

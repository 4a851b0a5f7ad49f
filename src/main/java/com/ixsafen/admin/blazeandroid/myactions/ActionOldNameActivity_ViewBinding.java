/*
 * Binds ActionOldNameActivity's annotated fields to views found under a root view and wires its
 * handlers. Text changes on etActionName call txtEmailTextChange, and clicks on btnNext reach
 * btnNextClick through a debouncing listener. The one-argument constructor uses the window's decor
 * view as root. unbind reverses everything and may be called only once.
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

public class ActionOldNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null as the marker that bindings are already cleared.
   */
  private ActionOldNameActivity target;

  /**
   * The view and watcher are kept so unbind can remove this exact watcher instance, which is the
   * one removeTextChangedListener needs.
   */
  private View etActionNameView;
  private TextWatcher etActionNameTextWatcher;
  private View btnNextView;

  @UiThread
  public ActionOldNameActivity_ViewBinding(ActionOldNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionOldNameActivity_ViewBinding(final ActionOldNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, and the quoted
    // description names the field in that error.
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
    target.txtExamples = Utils.findRequiredViewAsType(source, R.id.txtExamples, "field 'txtExamples'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etActionName, "field 'etActionName' and method 'txtEmailTextChange'");
    target.etActionName = Utils.castView(view, R.id.etActionName, "field 'etActionName'", EditText.class);
    etActionNameView = view;
    etActionNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etActionNameTextWatcher);
    target.spSelectRoom = Utils.findRequiredViewAsType(source, R.id.spSelectRoom, "field 'spSelectRoom'", Spinner.class);
    target.etActionNameError = Utils.findRequiredViewAsType(source, R.id.etActionNameError, "field 'etActionNameError'", TextView.class);
    target.etActionRoomError = Utils.findRequiredViewAsType(source, R.id.etActionRoomError, "field 'etActionRoomError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener swallows a click that arrives while an earlier one is still pending,
    // so a fast double tap does not run btnNextClick twice.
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
    ActionOldNameActivity target = this.target;
    // A second call fails here rather than touching views that were already detached.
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

    // Clearing the listener drops the anonymous class that captured the activity, so the button no
    // longer holds a reference to it.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

/*
 * Connects AssignSwitches' annotated fields and handlers to the views of its layout. The three
 * channel fields get TextWatchers that forward only onTextChanged. The three pickers and the Next
 * button get debounced click listeners, and the error labels, history text, edit text and update
 * button are only assigned. Each wired view and watcher is held in a field so that unbind can
 * detach exactly those listeners and null the activity's fields. The bindings can be cleared once;
 * a second unbind throws.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AssignSwitches_ViewBinding implements Unbinder {
  private AssignSwitches target;

  /**
   * Each view is kept together with its watcher instance, because removeTextChangedListener needs
   * the same object that was added.
   */
  private View view2131362972;
  private TextWatcher view2131362972TextWatcher;
  private View view2131362973;
  private TextWatcher view2131362973TextWatcher;
  private View view2131362974;
  private TextWatcher view2131362974TextWatcher;
  private View view2131362168;
  private View view2131362170;
  private View view2131362169;
  private View view2131361933;

  @UiThread
  public AssignSwitches_ViewBinding(AssignSwitches target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignSwitches_ViewBinding(final AssignSwitches target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.switchValue1, "field 'switchValue1' and method 'onTextChangedOne'");
    target.switchValue1 = Utils.castView(view, R.id.switchValue1, "field 'switchValue1'", EditText.class);
    view2131362972 = view;
    // Only onTextChanged forwards, so the handler runs on every edit, programmatic setText calls
    // included.
    view2131362972TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOne();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362972TextWatcher);
    view = Utils.findRequiredView(source, R.id.switchValue2, "field 'switchValue2' and method 'onTextChangedTwo'");
    target.switchValue2 = Utils.castView(view, R.id.switchValue2, "field 'switchValue2'", EditText.class);
    view2131362973 = view;
    view2131362973TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTwo();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362973TextWatcher);
    view = Utils.findRequiredView(source, R.id.switchValue3, "field 'switchValue3' and method 'onTextChangedThree'");
    target.switchValue3 = Utils.castView(view, R.id.switchValue3, "field 'switchValue3'", EditText.class);
    view2131362974 = view;
    view2131362974TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedThree();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362974TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_switch_one, "field 'edt_switch_one' and method 'onSpinner1Click'");
    target.edt_switch_one = Utils.castView(view, R.id.edt_switch_one, "field 'edt_switch_one'", EditText.class);
    view2131362168 = view;
    // DebouncingOnClickListener drops repeat taps delivered before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_switch_two, "field 'edt_switch_two' and method 'onSpinner2Click'");
    target.edt_switch_two = Utils.castView(view, R.id.edt_switch_two, "field 'edt_switch_two'", EditText.class);
    view2131362170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_switch_three, "field 'edt_switch_three' and method 'onSpinner3Click'");
    target.edt_switch_three = Utils.castView(view, R.id.edt_switch_three, "field 'edt_switch_three'", EditText.class);
    view2131362169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner3Click();
      }
    });
    target.txtChnlOneErr = Utils.findRequiredViewAsType(source, R.id.txtChnlOneErr, "field 'txtChnlOneErr'", AppCompatTextView.class);
    target.txtChnlTwoErr = Utils.findRequiredViewAsType(source, R.id.txtChnlTwoErr, "field 'txtChnlTwoErr'", AppCompatTextView.class);
    target.txtChnlThreeErr = Utils.findRequiredViewAsType(source, R.id.txtChnlThreeErr, "field 'txtChnlThreeErr'", AppCompatTextView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.historyTv, "field 'historyTv'", AppCompatTextView.class);
    target.editSwitchTv = Utils.findRequiredViewAsType(source, R.id.editSwitchTv, "field 'editSwitchTv'", AppCompatTextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", AppCompatButton.class);
    // The Next button gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnSave'");
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave();
      }
    });
  }

  /**
   * Nulls the activity's fields first, then removes every watcher and click listener it added, so
   * the detached views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssignSwitches target = this.target;
    // Reading target into a local and then nulling it makes a second call fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchValue1 = null;
    target.switchValue2 = null;
    target.switchValue3 = null;
    target.edt_switch_one = null;
    target.edt_switch_two = null;
    target.edt_switch_three = null;
    target.txtChnlOneErr = null;
    target.txtChnlTwoErr = null;
    target.txtChnlThreeErr = null;
    target.historyTv = null;
    target.editSwitchTv = null;
    target.btnUpdate = null;

    ((TextView) view2131362972).removeTextChangedListener(view2131362972TextWatcher);
    view2131362972TextWatcher = null;
    view2131362972 = null;
    ((TextView) view2131362973).removeTextChangedListener(view2131362973TextWatcher);
    view2131362973TextWatcher = null;
    view2131362973 = null;
    ((TextView) view2131362974).removeTextChangedListener(view2131362974TextWatcher);
    view2131362974TextWatcher = null;
    view2131362974 = null;
    view2131362168.setOnClickListener(null);
    view2131362168 = null;
    view2131362170.setOnClickListener(null);
    view2131362170 = null;
    view2131362169.setOnClickListener(null);
    view2131362169 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}

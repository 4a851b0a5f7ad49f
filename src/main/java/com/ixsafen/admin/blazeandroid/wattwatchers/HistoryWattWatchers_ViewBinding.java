/*
 * Connects a HistoryWattWatchers screen to its layout. The constructor looks up each required view
 * by id, stores it in the target's fields, and attaches click listeners or text watchers that
 * forward to the target's handler methods. The views that carry listeners are also kept in this
 * object, so unbind can detach exactly those listeners later. Construction must come before
 * unbind, and unbind can succeed only once; afterwards the target's view fields are null and no
 * handlers are called.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HistoryWattWatchers_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value marks the bindings
   * as already released.
   */
  private HistoryWattWatchers target;

  /**
   * Only views that received a listener are kept here, so unbind can still reach them after it has
   * nulled the target's fields.
   */
  private View edtSwitchOneView;
  private View edtSwitchTwoView;
  private View edtSwitchThreeView;
  private View switchValue1View;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added; a new instance would not match.
   */
  private TextWatcher switchValue1Watcher;
  private View switchValue2View;
  private TextWatcher switchValue2Watcher;
  private View switchValue3View;
  private TextWatcher switchValue3Watcher;
  private View imgRefreshView;
  private View btnUpdateView;

  @UiThread
  public HistoryWattWatchers_ViewBinding(HistoryWattWatchers target) {
    // Searches the whole window's decor view for the ids, so the target's layout must already be
    // in place when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryWattWatchers_ViewBinding(final HistoryWattWatchers target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method because this one view serves
    // both; it is only used to build the error message when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.edt_switch_one, "field 'edt_switch_one' and method 'onswitch1Click'");
    target.edt_switch_one = Utils.castView(view, R.id.edt_switch_one, "field 'edt_switch_one'", EditText.class);
    edtSwitchOneView = view;
    // Taps are routed through the debouncing listener, so rapid repeated clicks do not each reach
    // onswitch1Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onswitch1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_switch_two, "field 'edt_switch_two' and method 'onswitch2Click'");
    target.edt_switch_two = Utils.castView(view, R.id.edt_switch_two, "field 'edt_switch_two'", EditText.class);
    edtSwitchTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onswitch2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_switch_three, "field 'edt_switch_three' and method 'onswitch3Click'");
    target.edt_switch_three = Utils.castView(view, R.id.edt_switch_three, "field 'edt_switch_three'", EditText.class);
    edtSwitchThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onswitch3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchValue1, "field 'switchValue1' and method 'onTextChangedOne'");
    target.switchValue1 = Utils.castView(view, R.id.switchValue1, "field 'switchValue1'", EditText.class);
    switchValue1View = view;
    // Only onTextChanged forwards to the target; the other two callbacks are empty. It fires on
    // every text change to the field, including text set from code, so onTextChangedOne also runs
    // when the screen fills the field itself.
    switchValue1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOne();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(switchValue1Watcher);
    view = Utils.findRequiredView(source, R.id.switchValue2, "field 'switchValue2' and method 'onTextChangedTwo'");
    target.switchValue2 = Utils.castView(view, R.id.switchValue2, "field 'switchValue2'", EditText.class);
    switchValue2View = view;
    switchValue2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTwo();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(switchValue2Watcher);
    view = Utils.findRequiredView(source, R.id.switchValue3, "field 'switchValue3' and method 'onTextChangedThree'");
    target.switchValue3 = Utils.castView(view, R.id.switchValue3, "field 'switchValue3'", EditText.class);
    switchValue3View = view;
    switchValue3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedThree();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(switchValue3Watcher);
    // These views get no listener, so they are assigned straight to the target and no reference to
    // them is kept here; unbind only nulls them.
    target.txtChnlOneErr = Utils.findRequiredViewAsType(source, R.id.txtChnlOneErr, "field 'txtChnlOneErr'", AppCompatTextView.class);
    target.txtChnlTwoErr = Utils.findRequiredViewAsType(source, R.id.txtChnlTwoErr, "field 'txtChnlTwoErr'", AppCompatTextView.class);
    target.txtChnlThreeErr = Utils.findRequiredViewAsType(source, R.id.txtChnlThreeErr, "field 'txtChnlThreeErr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'imgRefresh'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", AppCompatImageButton.class);
    imgRefreshView = view;
    // Same debounced wiring as the switch fields, with the handler sharing the field's name,
    // imgRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgRefresh();
      }
    });
    target.history_listView = Utils.findRequiredViewAsType(source, R.id.history_listView, "field 'history_listView'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.last3Lay = Utils.findRequiredViewAsType(source, R.id.last3Lay, "field 'last3Lay'", ConstraintLayout.class);
    target.editSwitchTv = Utils.findRequiredViewAsType(source, R.id.editSwitchTv, "field 'editSwitchTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onbtnUpdateClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnUpdateClick();
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.historyTv, "field 'historyTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and this.target is cleared first, so a second call
    // throws instead of nulling fields and removing listeners again.
    HistoryWattWatchers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the screen's views be released; any target code that runs
    // after unbind must expect these fields to be null.
    target.edt_switch_one = null;
    target.edt_switch_two = null;
    target.edt_switch_three = null;
    target.switchValue1 = null;
    target.switchValue2 = null;
    target.switchValue3 = null;
    target.txtChnlOneErr = null;
    target.txtChnlTwoErr = null;
    target.txtChnlThreeErr = null;
    target.imgRefresh = null;
    target.history_listView = null;
    target.btnNext = null;
    target.last3Lay = null;
    target.editSwitchTv = null;
    target.btnUpdate = null;
    target.view = null;
    target.historyTv = null;

    // Listeners are removed through the references held in this object, because the target's
    // fields were nulled above.
    edtSwitchOneView.setOnClickListener(null);
    edtSwitchOneView = null;
    edtSwitchTwoView.setOnClickListener(null);
    edtSwitchTwoView = null;
    edtSwitchThreeView.setOnClickListener(null);
    edtSwitchThreeView = null;
    ((TextView) switchValue1View).removeTextChangedListener(switchValue1Watcher);
    switchValue1Watcher = null;
    switchValue1View = null;
    ((TextView) switchValue2View).removeTextChangedListener(switchValue2Watcher);
    switchValue2Watcher = null;
    switchValue2View = null;
    ((TextView) switchValue3View).removeTextChangedListener(switchValue3Watcher);
    switchValue3Watcher = null;
    switchValue3View = null;
    // Clearing the click listener releases the anonymous listener, and with it the target it
    // captured.
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}

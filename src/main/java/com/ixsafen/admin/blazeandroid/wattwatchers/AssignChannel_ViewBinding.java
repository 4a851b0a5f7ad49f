/*
 * Binds the views of an AssignChannel screen to its fields, routes user events to its handler
 * methods, and undoes all of that on unbind. The constructor looks up each required view under a
 * root view, casts it to the field's type and stores it on the target. Six channel text fields get
 * TextWatchers that forward each text change. Six spinner fields and the next button get debounced
 * click listeners. The views that carry listeners are also kept here, so unbind can detach exactly
 * what was attached; unbind then nulls the target's fields and this binding's references, and a
 * second call throws.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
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

public class AssignChannel_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind call is
   * detected.
   */
  private AssignChannel target;

  /**
   * Each channel keeps its view and its watcher as a pair, because removeTextChangedListener needs
   * the same watcher instance that was added. The view is stored as a plain View and cast back to
   * TextView in unbind.
   */
  private View edtChannelOneView;
  private TextWatcher edtChannelOneWatcher;
  private View edtChannelTwoView;
  private TextWatcher edtChannelTwoWatcher;
  private View edtChannelThreeView;
  private TextWatcher edtChannelThreeWatcher;
  private View edtChannelFourView;
  private TextWatcher edtChannelFourWatcher;
  private View edtChannelFiveView;
  private TextWatcher edtChannelFiveWatcher;
  private View edtChannelSixView;
  private TextWatcher edtChannelSixWatcher;
  /**
   * These views have no listener state beyond their click listener; they are kept only so unbind
   * can clear it.
   */
  private View spinner1View;
  private View spinner2View;
  private View spinner3View;
  private View spinner4View;
  private View spinner5View;
  private View spinner6View;
  private View btnNextView;

  @UiThread
  public AssignChannel_ViewBinding(AssignChannel target) {
    // Uses the target's window decor view as the root, so ids are searched across the whole
    // window. The target's content must already be in that window, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignChannel_ViewBinding(final AssignChannel target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener. It holds the untyped view until it is
    // cast into the target's field and attached to.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has the wrong type. A layout missing any of these ids therefore makes construction fail
    // rather than leave a null field.
    target.channel_one = Utils.findRequiredViewAsType(source, R.id.channel_one, "field 'channel_one'", TextView.class);
    target.channel_two = Utils.findRequiredViewAsType(source, R.id.channel_two, "field 'channel_two'", TextView.class);
    target.channel_three = Utils.findRequiredViewAsType(source, R.id.channel_three, "field 'channel_three'", TextView.class);
    // Lookup and cast are split here because the untyped view is also needed to attach the
    // watcher. The description names both the field and the handler so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.edt_channel_one, "field 'etChnlOne' and method 'onTextChangedOne'");
    target.etChnlOne = Utils.castView(view, R.id.edt_channel_one, "field 'etChnlOne'", EditText.class);
    edtChannelOneView = view;
    // Only onTextChanged forwards, and the handler gets no arguments, so onTextChangedOne must
    // read the current text from etChnlOne itself. beforeTextChanged and afterTextChanged do
    // nothing.
    edtChannelOneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOne();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelOneWatcher);
    // Channels two to six repeat the same pattern, each with its own watcher: edt_channel_two
    // calls onTextChangedTwo, and so on up to edt_channel_six calling onTextChangedSix.
    view = Utils.findRequiredView(source, R.id.edt_channel_two, "field 'etChnlTwo' and method 'onTextChangedTwo'");
    target.etChnlTwo = Utils.castView(view, R.id.edt_channel_two, "field 'etChnlTwo'", EditText.class);
    edtChannelTwoView = view;
    edtChannelTwoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTwo();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelTwoWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_three, "field 'etChnlThree' and method 'onTextChangedThree'");
    target.etChnlThree = Utils.castView(view, R.id.edt_channel_three, "field 'etChnlThree'", EditText.class);
    edtChannelThreeView = view;
    edtChannelThreeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedThree();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelThreeWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_four, "field 'etChnlFour' and method 'onTextChangedFour'");
    target.etChnlFour = Utils.castView(view, R.id.edt_channel_four, "field 'etChnlFour'", EditText.class);
    edtChannelFourView = view;
    edtChannelFourWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFour();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelFourWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_five, "field 'etChnlFive' and method 'onTextChangedFive'");
    target.etChnlFive = Utils.castView(view, R.id.edt_channel_five, "field 'etChnlFive'", EditText.class);
    edtChannelFiveView = view;
    edtChannelFiveWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFive();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelFiveWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_six, "field 'etChnlSix' and method 'onTextChangedSix'");
    target.etChnlSix = Utils.castView(view, R.id.edt_channel_six, "field 'etChnlSix'", EditText.class);
    edtChannelSixView = view;
    edtChannelSixWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSix();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtChannelSixWatcher);
    // proCapacityLay is bound without a listener, so nothing about it needs undoing in unbind
    // beyond clearing the field.
    target.proCapacityLay = Utils.findRequiredViewAsType(source, R.id.proCapacityLay, "field 'proCapacityLay'", ConstraintLayout.class);
    // The spinner fields are EditText views used as click targets. DebouncingOnClickListener
    // suppresses rapid repeat clicks, so a quick double tap reaches onSpinner1Click once.
    view = Utils.findRequiredView(source, R.id.spinner1, "field 'etSpinner1' and method 'onSpinner1Click'");
    target.etSpinner1 = Utils.castView(view, R.id.spinner1, "field 'etSpinner1'", EditText.class);
    spinner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner1Click();
      }
    });
    // Spinners two to six follow the same pattern, each view calling its own onSpinnerNClick
    // handler.
    view = Utils.findRequiredView(source, R.id.spinner2, "field 'etSpinner2' and method 'onSpinner2Click'");
    target.etSpinner2 = Utils.castView(view, R.id.spinner2, "field 'etSpinner2'", EditText.class);
    spinner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner3, "field 'etSpinner3' and method 'onSpinner3Click'");
    target.etSpinner3 = Utils.castView(view, R.id.spinner3, "field 'etSpinner3'", EditText.class);
    spinner3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner4, "field 'etSpinner4' and method 'onSpinner4Click'");
    target.etSpinner4 = Utils.castView(view, R.id.spinner4, "field 'etSpinner4'", EditText.class);
    spinner4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner5, "field 'etSpinner5' and method 'onSpinner5Click'");
    target.etSpinner5 = Utils.castView(view, R.id.spinner5, "field 'etSpinner5'", EditText.class);
    spinner5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner6, "field 'etSpinner6' and method 'onSpinner6Click'");
    target.etSpinner6 = Utils.castView(view, R.id.spinner6, "field 'etSpinner6'", EditText.class);
    spinner6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner6Click();
      }
    });
    // The six error text views, last3Lay and etProductionCapacity are plain field bindings with no
    // listeners. They are cleared in unbind but need no listener removal.
    target.txtChnlOneErr = Utils.findRequiredViewAsType(source, R.id.txtChnlOneErr, "field 'txtChnlOneErr'", AppCompatTextView.class);
    target.txtChnlTwoErr = Utils.findRequiredViewAsType(source, R.id.txtChnlTwoErr, "field 'txtChnlTwoErr'", AppCompatTextView.class);
    target.txtChnlThreeErr = Utils.findRequiredViewAsType(source, R.id.txtChnlThreeErr, "field 'txtChnlThreeErr'", AppCompatTextView.class);
    target.txtChnlFourErr = Utils.findRequiredViewAsType(source, R.id.txtChnlFourErr, "field 'txtChnlFourErr'", AppCompatTextView.class);
    target.txtChnlFiveErr = Utils.findRequiredViewAsType(source, R.id.txtChnlFiveErr, "field 'txtChnlFiveErr'", AppCompatTextView.class);
    target.txtChnlSixErr = Utils.findRequiredViewAsType(source, R.id.txtChnlSixErr, "field 'txtChnlSixErr'", AppCompatTextView.class);
    target.last3Lay = Utils.findRequiredViewAsType(source, R.id.last3Lay, "field 'last3Lay'", ConstraintLayout.class);
    target.etProductionCapacity = Utils.findRequiredViewAsType(source, R.id.etProductionCapacity, "field 'etProductionCapacity'", AppCompatEditText.class);
    // btnNext is not stored on the target; only its click is bound. This binding keeps the only
    // reference, used solely to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignChannel target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target and the listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other cleanup step, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so the target no longer references the
    // views after unbind.
    target.channel_one = null;
    target.channel_two = null;
    target.channel_three = null;
    target.etChnlOne = null;
    target.etChnlTwo = null;
    target.etChnlThree = null;
    target.etChnlFour = null;
    target.etChnlFive = null;
    target.etChnlSix = null;
    target.proCapacityLay = null;
    target.etSpinner1 = null;
    target.etSpinner2 = null;
    target.etSpinner3 = null;
    target.etSpinner4 = null;
    target.etSpinner5 = null;
    target.etSpinner6 = null;
    target.txtChnlOneErr = null;
    target.txtChnlTwoErr = null;
    target.txtChnlThreeErr = null;
    target.txtChnlFourErr = null;
    target.txtChnlFiveErr = null;
    target.txtChnlSixErr = null;
    target.last3Lay = null;
    target.etProductionCapacity = null;

    ((TextView) edtChannelOneView).removeTextChangedListener(edtChannelOneWatcher);
    // The watcher removed just above is the same instance that was added in the constructor. The
    // references are dropped only after that removal, since removing needs both the view and the
    // watcher.
    edtChannelOneWatcher = null;
    edtChannelOneView = null;
    ((TextView) edtChannelTwoView).removeTextChangedListener(edtChannelTwoWatcher);
    edtChannelTwoWatcher = null;
    edtChannelTwoView = null;
    ((TextView) edtChannelThreeView).removeTextChangedListener(edtChannelThreeWatcher);
    edtChannelThreeWatcher = null;
    edtChannelThreeView = null;
    ((TextView) edtChannelFourView).removeTextChangedListener(edtChannelFourWatcher);
    edtChannelFourWatcher = null;
    edtChannelFourView = null;
    ((TextView) edtChannelFiveView).removeTextChangedListener(edtChannelFiveWatcher);
    edtChannelFiveWatcher = null;
    edtChannelFiveView = null;
    ((TextView) edtChannelSixView).removeTextChangedListener(edtChannelSixWatcher);
    edtChannelSixWatcher = null;
    edtChannelSixView = null;
    // A null listener detaches the debounced listener, which holds the target through its handler
    // call. The same pattern is repeated for each spinner.
    spinner1View.setOnClickListener(null);
    spinner1View = null;
    spinner2View.setOnClickListener(null);
    spinner2View = null;
    spinner3View.setOnClickListener(null);
    spinner3View = null;
    spinner4View.setOnClickListener(null);
    spinner4View = null;
    spinner5View.setOnClickListener(null);
    spinner5View = null;
    spinner6View.setOnClickListener(null);
    spinner6View = null;
    // Clearing btnNext last leaves no listener from this binding on any view, and every view
    // reference held here is null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

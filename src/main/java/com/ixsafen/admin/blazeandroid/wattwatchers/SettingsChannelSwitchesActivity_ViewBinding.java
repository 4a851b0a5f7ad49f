/*
 * Binds the channel settings screen's views into the activity's fields and wires their listeners,
 * following ButterKnife's generated-binding pattern. The constructor looks up each view by
 * resource id under a root view and stores it on the target. It attaches a TextWatcher to each of
 * the six channel text fields, and a debounced click listener to each of the six spinner fields
 * and to the next button. The watchers and the clicked views are also kept in this object's own
 * fields. unbind must run once, after construction, and reverses both steps by clearing the
 * target's fields and detaching every listener it attached.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Holds the target and the exact listener instances it attached, because removing a TextWatcher in
 * unbind needs the same object that was added.
 */
public class SettingsChannelSwitchesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a second
   * unbind call is detected.
   */
  private SettingsChannelSwitchesActivity target;

  /**
   * Each channel field is kept as a plain View plus its watcher, so unbind can cast back and
   * remove that exact watcher.
   */
  private View chnlOneView;
  private TextWatcher chnlOneWatcher;

  private View chnlTwoView;
  private TextWatcher chnlTwoWatcher;

  private View chnlThreeView;
  private TextWatcher chnlThreeWatcher;

  private View chnlFourView;
  private TextWatcher chnlFourWatcher;

  private View chnlFiveView;
  private TextWatcher chnlFiveWatcher;

  private View chnlSixView;
  private TextWatcher chnlSixWatcher;

  /**
   * These views only get a click listener, so unbind needs just the view to clear it with
   * setOnClickListener(null).
   */
  private View spinner1View;
  private View spinner2View;
  private View spinner3View;
  private View spinner4View;
  private View spinner5View;
  private View spinner6View;
  /**
   * The next button has no field on the target; this reference exists only so its click listener
   * can be detached.
   */
  private View nextButtonView;

  /**
   * Uses the activity window's decor view as the search root, so every id below must be in the
   * activity's layout, and the content view must already be set.
   */
  @UiThread
  public SettingsChannelSwitchesActivity_ViewBinding(SettingsChannelSwitchesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; the target's fields are written directly, so they
   * must be visible to this class, and target is final because the listeners capture it.
   */
  @UiThread
  public SettingsChannelSwitchesActivity_ViewBinding(final SettingsChannelSwitchesActivity target,
      View source) {
    this.target = target;

    // One reusable local: each block looks up a view, casts and stores it on the target, keeps it
    // in a field here, then attaches its listener.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws likewise when the view is not an EditText, so a layout mismatch stops binding at the
    // first bad id.
    view = Utils.findRequiredView(source, R.id.edt_channel_one, "field 'etChnlOne' and method 'onTextChangedOne'");
    target.etChnlOne = Utils.castView(view, R.id.edt_channel_one, "field 'etChnlOne'", EditText.class);
    chnlOneView = view;
    // Only onTextChanged forwards, and it passes no arguments, so the activity must read the text
    // from etChnlOne itself; it fires on every change, including text set from code.
    chnlOneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOne();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlOneWatcher);
    // Channels two through six repeat the same pattern, each watcher calling its own numbered
    // method on the target.
    view = Utils.findRequiredView(source, R.id.edt_channel_two, "field 'etChnlTwo' and method 'onTextChangedTwo'");
    target.etChnlTwo = Utils.castView(view, R.id.edt_channel_two, "field 'etChnlTwo'", EditText.class);
    chnlTwoView = view;
    chnlTwoWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTwo();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlTwoWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_three, "field 'etChnlThree' and method 'onTextChangedThree'");
    target.etChnlThree = Utils.castView(view, R.id.edt_channel_three, "field 'etChnlThree'", EditText.class);
    chnlThreeView = view;
    chnlThreeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedThree();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlThreeWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_four, "field 'etChnlFour' and method 'onTextChangedFour'");
    target.etChnlFour = Utils.castView(view, R.id.edt_channel_four, "field 'etChnlFour'", EditText.class);
    chnlFourView = view;
    chnlFourWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFour();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlFourWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_five, "field 'etChnlFive' and method 'onTextChangedFive'");
    target.etChnlFive = Utils.castView(view, R.id.edt_channel_five, "field 'etChnlFive'", EditText.class);
    chnlFiveView = view;
    chnlFiveWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFive();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlFiveWatcher);
    view = Utils.findRequiredView(source, R.id.edt_channel_six, "field 'etChnlSix' and method 'onTextChangedSix'");
    target.etChnlSix = Utils.castView(view, R.id.edt_channel_six, "field 'etChnlSix'", EditText.class);
    chnlSixView = view;
    chnlSixWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSix();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chnlSixWatcher);
    // The spinner fields are cast to EditText but get click handling instead of text watching;
    // DebouncingOnClickListener routes each click through doClick to the matching target method.
    view = Utils.findRequiredView(source, R.id.spinner1, "field 'etSpinner1' and method 'onSpinner1Click'");
    target.etSpinner1 = Utils.castView(view, R.id.spinner1, "field 'etSpinner1'", EditText.class);
    spinner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinner1Click();
      }
    });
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
    // These views only get fields and no listeners, so unbind just nulls them and no view
    // reference is kept here.
    target.lvFeed = Utils.findRequiredViewAsType(source, R.id.lvFeed, "field 'lvFeed'", ListView.class);
    target.txtChnlOneErr = Utils.findRequiredViewAsType(source, R.id.txtChnlOneErr, "field 'txtChnlOneErr'", AppCompatTextView.class);
    target.txtChnlTwoErr = Utils.findRequiredViewAsType(source, R.id.txtChnlTwoErr, "field 'txtChnlTwoErr'", AppCompatTextView.class);
    target.txtChnlThreeErr = Utils.findRequiredViewAsType(source, R.id.txtChnlThreeErr, "field 'txtChnlThreeErr'", AppCompatTextView.class);
    target.txtChnlFourErr = Utils.findRequiredViewAsType(source, R.id.txtChnlFourErr, "field 'txtChnlFourErr'", AppCompatTextView.class);
    target.txtChnlFiveErr = Utils.findRequiredViewAsType(source, R.id.txtChnlFiveErr, "field 'txtChnlFiveErr'", AppCompatTextView.class);
    target.txtChnlSixErr = Utils.findRequiredViewAsType(source, R.id.txtChnlSixErr, "field 'txtChnlSixErr'", AppCompatTextView.class);
    target.last3Lay = Utils.findRequiredViewAsType(source, R.id.last3Lay, "field 'last3Lay'", ConstraintLayout.class);
    // Looked up but never cast, since only the listener is bound; a missing btnNext still fails
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  /**
   * Must be called at most once: the first call clears this.target, so a second call throws
   * IllegalStateException. The target is copied to a local first so its fields can still be
   * cleared afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsChannelSwitchesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the bound views.
    target.etChnlOne = null;
    target.etChnlTwo = null;
    target.etChnlThree = null;
    target.etChnlFour = null;
    target.etChnlFive = null;
    target.etChnlSix = null;
    target.etSpinner1 = null;
    target.etSpinner2 = null;
    target.etSpinner3 = null;
    target.etSpinner4 = null;
    target.etSpinner5 = null;
    target.etSpinner6 = null;
    target.lvFeed = null;
    target.txtChnlOneErr = null;
    target.txtChnlTwoErr = null;
    target.txtChnlThreeErr = null;
    target.txtChnlFourErr = null;
    target.txtChnlFiveErr = null;
    target.txtChnlSixErr = null;
    target.last3Lay = null;

    ((TextView) chnlOneView).removeTextChangedListener(chnlOneWatcher);
    // Removal uses the stored watcher instance and runs before these fields are nulled, since
    // afterwards neither the view nor the watcher would be reachable.
    chnlOneWatcher = null;
    chnlOneView = null;

    ((TextView) chnlTwoView).removeTextChangedListener(chnlTwoWatcher);
    chnlTwoWatcher = null;
    chnlTwoView = null;

    ((TextView) chnlThreeView).removeTextChangedListener(chnlThreeWatcher);
    chnlThreeWatcher = null;
    chnlThreeView = null;

    ((TextView) chnlFourView).removeTextChangedListener(chnlFourWatcher);
    chnlFourWatcher = null;
    chnlFourView = null;

    ((TextView) chnlFiveView).removeTextChangedListener(chnlFiveWatcher);
    chnlFiveWatcher = null;
    chnlFiveView = null;

    ((TextView) chnlSixView).removeTextChangedListener(chnlSixWatcher);
    chnlSixWatcher = null;
    chnlSixView = null;

    // Passing null detaches the debounced listener, which holds a reference to the target captured
    // in the constructor; the view reference is then dropped.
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
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}

/*
 * Links EnterOTP's annotated fields to the views in its layout, sends view events to its handler
 * methods, and undoes all of this in unbind. The constructor looks up each id under the given
 * root, fails if a required view is missing, stores the typed view in the target field and
 * attaches the listeners. The resend link and the info text both call resendOtpClick.
 */
package com.ixsafen.admin.blazeandroid.activity;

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

public class EnterOTP_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private EnterOTP target;

  /**
   * These views and the watcher are kept only so unbind can remove exactly the listeners added
   * here.
   */
  private View txtOtpView;
  private TextWatcher txtOtpWatcher;
  private View txtOtpInfoView;
  private View txtResendOtpView;
  private View txtContactBoneView;
  private View btnNextView;

  @UiThread
  public EnterOTP_ViewBinding(EnterOTP target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterOTP_ViewBinding(final EnterOTP target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.txtOtp, "field 'txtOtp' and method 'txtOtpTextChange'");
    target.txtOtp = Utils.castView(view, R.id.txtOtp, "field 'txtOtp'", EditText.class);
    txtOtpView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    txtOtpWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtOtpTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtOtpWatcher);
    target.txtOtpError = Utils.findRequiredViewAsType(source, R.id.txtOtpError, "field 'txtOtpError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtOtpInfo, "field 'txtOtpInfo' and method 'resendOtpClick'");
    target.txtOtpInfo = Utils.castView(view, R.id.txtOtpInfo, "field 'txtOtpInfo'", TextView.class);
    txtOtpInfoView = view;
    // The debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtResendOtp, "field 'txtResendOtp' and method 'resendOtpClick'");
    target.txtResendOtp = Utils.castView(view, R.id.txtResendOtp, "field 'txtResendOtp'", TextView.class);
    txtResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtpClick();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtContactBone, "field 'txtContactBoneSupport' and method 'txtContactSupportOnClick'");
    target.txtContactBoneSupport = Utils.castView(view, R.id.txtContactBone, "field 'txtContactBoneSupport'", TextView.class);
    txtContactBoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtContactSupportOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterOTP target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's fields so the activity no longer refers to its views.
    target.txtOtp = null;
    target.txtOtpError = null;
    target.txtOtpInfo = null;
    target.txtResendOtp = null;
    target.tvInfo = null;
    target.txtContactBoneSupport = null;
    target.btnNext = null;

    ((TextView) txtOtpView).removeTextChangedListener(txtOtpWatcher);
    txtOtpWatcher = null;
    txtOtpView = null;
    // Each listener attached in the constructor is removed before the view reference is dropped.
    txtOtpInfoView.setOnClickListener(null);
    txtOtpInfoView = null;
    txtResendOtpView.setOnClickListener(null);
    txtResendOtpView = null;
    txtContactBoneView.setOnClickListener(null);
    txtContactBoneView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

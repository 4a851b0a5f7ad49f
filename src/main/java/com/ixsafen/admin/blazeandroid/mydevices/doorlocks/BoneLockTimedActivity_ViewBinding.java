/*
 * Binds the timed-password screen's name input, password text, active and expiry time texts, info
 * text, generate button and history layout to BoneLockTimedActivity fields. Debounced clicks on
 * the two time texts and on the button go to tvActiveClick, tvExpairyClick and btnGenerateClick.
 * unbind nulls the fields, then detaches the three listeners through views held here, and throws
 * if run twice.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneLockTimedActivity_ViewBinding implements Unbinder {
  private BoneLockTimedActivity target;

  /**
   * The three clickable views are kept here because unbind clears the activity fields before it
   * removes their listeners.
   */
  private View tvActiveTimeView;

  private View tvExpireTimeView;

  private View btnGenerateView;

  @UiThread
  public BoneLockTimedActivity_ViewBinding(BoneLockTimedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneLockTimedActivity_ViewBinding(final BoneLockTimedActivity target, View source) {
    this.target = target;

    View view;
    target.ed_lock_person_name = Utils.findRequiredViewAsType(source, R.id.ed_lock_person_name, "field 'ed_lock_person_name'", EditText.class);
    // The view only has to be a TextView, so an EditText with this id would also pass the type
    // check. This screen uses the same ids as the permanent-password screen.
    target.edt_permenent_pass = Utils.findRequiredViewAsType(source, R.id.edt_permenent_pass, "field 'edt_permenent_pass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activeTime, "field 'tv_activeTime' and method 'tvActiveClick'");
    target.tv_activeTime = Utils.castView(view, R.id.tv_activeTime, "field 'tv_activeTime'", TextView.class);
    tvActiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvActiveClick();
      }
    });
    // Clicks on the expiry text go to tvExpairyClick, and clicks on the active text above go to
    // tvActiveClick.
    view = Utils.findRequiredView(source, R.id.tv_expireTime, "field 'tv_expireTime' and method 'tvExpairyClick'");
    target.tv_expireTime = Utils.castView(view, R.id.tv_expireTime, "field 'tv_expireTime'", TextView.class);
    tvExpireTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvExpairyClick();
      }
    });
    target.tv_paascodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_paascodeInfo, "field 'tv_paascodeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGenerate, "field 'btnGenerate' and method 'btnGenerateClick'");
    target.btnGenerate = Utils.castView(view, R.id.btnGenerate, "field 'btnGenerate'", Button.class);
    btnGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGenerateClick();
      }
    });
    // History items go into this layout. Like every view here, it must exist in the layout or
    // construction throws.
    target.layoutHistoryItems = Utils.findRequiredViewAsType(source, R.id.layoutHistoryItems, "field 'layoutHistoryItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneLockTimedActivity target = this.target;
    // A second unbind finds target null and throws rather than touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_lock_person_name = null;
    target.edt_permenent_pass = null;
    target.tv_activeTime = null;
    target.tv_expireTime = null;
    target.tv_paascodeInfo = null;
    target.btnGenerate = null;
    target.layoutHistoryItems = null;

    // The listeners are removed after the fields are nulled, through the views stored in this
    // binding.
    tvActiveTimeView.setOnClickListener(null);
    tvActiveTimeView = null;
    tvExpireTimeView.setOnClickListener(null);
    tvExpireTimeView = null;
    btnGenerateView.setOnClickListener(null);
    btnGenerateView = null;
  }
}

/*
 * Binds OverView's done button and three text views by id through ButterKnife and sends done
 * clicks to btnDoneClick. unbind clears those fields and the button's listener.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class OverView_ViewBinding implements Unbinder {
  private OverView target;

  private View btnDoneView;

  @UiThread
  public OverView_ViewBinding(OverView target) {
    // Searches the whole window decor view, which is why OverView calls ButterKnife.bind only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverView_ViewBinding(final OverView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops repeat clicks in quick succession, which keeps btnDoneClick
    // from starting MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    // Each lookup throws if the view is missing or is not a TextView.
    target.txtOverviewInfo = Utils.findRequiredViewAsType(source, R.id.txtOverviewInfo, "field 'txtOverviewInfo'", TextView.class);
    target.txtOverviewMessage = Utils.findRequiredViewAsType(source, R.id.txtOverviewMessage, "field 'txtOverviewMessage'", TextView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverView target = this.target;
    // Guards against unbinding twice; the check relies on target being nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.txtOverviewInfo = null;
    target.txtOverviewMessage = null;
    target.txtTitleLabel = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}

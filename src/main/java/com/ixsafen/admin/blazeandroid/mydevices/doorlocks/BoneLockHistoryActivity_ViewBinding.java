/*
 * Connects a BoneLockHistoryActivity to its layout: it finds the delete text, the history list
 * container and the refresh image, then routes debounced clicks to the activity's deleteClick and
 * onRefreshButtonClick; unbind undoes all of this once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneLockHistoryActivity_ViewBinding implements Unbinder {
  private BoneLockHistoryActivity target;

  private View viewTxtDelete;

  private View viewImgRefresh;

  @UiThread
  public BoneLockHistoryActivity_ViewBinding(BoneLockHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneLockHistoryActivity_ViewBinding(final BoneLockHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtDelete, "field 'txtDelete' and method 'deleteClick'");
    target.txtDelete = Utils.castView(view, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    // Kept so unbind can detach this listener after the target's fields are cleared.
    viewTxtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClick();
      }
    });
    target.layoutHistoryItems = Utils.findRequiredViewAsType(source, R.id.layoutHistoryItems, "field 'layoutHistoryItems'", LinearLayout.class);
    // The refresh image is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshButtonClick'");
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneLockHistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDelete = null;
    target.layoutHistoryItems = null;

    viewTxtDelete.setOnClickListener(null);
    viewTxtDelete = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
  }
}

/*
 * Wires NestRemoveActivity's views by id. It looks up the list, header text, title and remove
 * button under a root view, assigns them to the activity's fields and routes button clicks to
 * btRemoveNestClick. unbind undoes this once, nulling the fields and the click listener.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class NestRemoveActivity_ViewBinding implements Unbinder {
  private NestRemoveActivity target;

  private View btRemoveNestView;

  @UiThread
  public NestRemoveActivity_ViewBinding(NestRemoveActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestRemoveActivity_ViewBinding(final NestRemoveActivity target, View source) {
    this.target = target;

    target.lvNestDevices = Utils.findRequiredViewAsType(source, R.id.lvNestDevices, "field 'lvNestDevices'", ListView.class);
    target.tvHeadActionType = Utils.findRequiredViewAsType(source, R.id.tvHeadActionType, "field 'tvHeadActionType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btRemoveNest, "field 'btRemoveNest' and method 'btRemoveNestClick'");
    target.btRemoveNest = Utils.castView(view, R.id.btRemoveNest, "field 'btRemoveNest'", Button.class);
    btRemoveNestView = view;
    // The debouncing listener drops further clicks until a reset it posts to the main thread has
    // run, so a quick double tap starts one removal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btRemoveNestClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NestRemoveActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNestDevices = null;
    target.tvHeadActionType = null;
    target.tvTitle = null;
    target.btRemoveNest = null;

    btRemoveNestView.setOnClickListener(null);
    btRemoveNestView = null;
  }
}

/*
 * Connects BOneVerified's four view fields and its two click handlers to views found under a
 * source view, and undoes that in unbind. The constructor fails if any view is absent. It keeps
 * the two clickable views in fields so their listeners can be removed later. Unbinding a second
 * time throws.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BOneVerified_ViewBinding implements Unbinder {
  private BOneVerified target;

  /**
   * Holds the btnYes view so unbind can clear its listener; the next field does the same for
   * btnNo.
   */
  private View view2131361952;

  private View view2131361935;

  @UiThread
  public BOneVerified_ViewBinding(BOneVerified target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOneVerified_ViewBinding(final BOneVerified target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClick'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
    view2131361952 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // This keeps a double tap from starting WPSRouter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'btnNoClick'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNoClick();
      }
    });
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txtPageTitle, "field 'txtPageTitle'", Button.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOneVerified target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.txtPageTitle = null;
    target.txtInfo = null;

    view2131361952.setOnClickListener(null);
    view2131361952 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}

/*
 * Binds BeseyeLearn1's two buttons, image and text views and forwards debounced button taps to
 * btngetNestAppClick and btnHvAccClick, then undoes this in unbind(). The two button views are
 * also kept here so their listeners can be removed, while the image and text views are only
 * assigned to the activity's fields.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BeseyeLearn1_ViewBinding implements Unbinder {
  private BeseyeLearn1 target;

  /**
   * Retained so unbind() can detach the listeners on these buttons.
   */
  private View btngetNestAppView;
  private View btnHvAccView;

  @UiThread
  public BeseyeLearn1_ViewBinding(BeseyeLearn1 target) {
    // Resolves views from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeseyeLearn1_ViewBinding(final BeseyeLearn1 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this ID or it
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btngetNestApp, "field 'btngetNestApp' and method 'btngetNestAppClick'");
    target.btngetNestApp = Utils.castView(view, R.id.btngetNestApp, "field 'btngetNestApp'", Button.class);
    btngetNestAppView = view;
    // Debouncing means a rapid double tap opens the external listing only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btngetNestAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHvAcc, "field 'btnHvAcc' and method 'btnHvAccClick'");
    target.btnHvAcc = Utils.castView(view, R.id.btnHvAcc, "field 'btnHvAcc'", Button.class);
    btnHvAccView = view;
    // Debounced as well, so one burst of taps starts only one next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHvAccClick();
      }
    });
    // Views without listeners are looked up and cast in one call and are not stored on the
    // binding.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeseyeLearn1 target = this.target;
    // The target is already null after an earlier unbind, so this throws rather than touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btngetNestApp = null;
    target.btnHvAcc = null;
    target.imageView = null;
    target.textView4 = null;
    target.textView5 = null;

    // Listeners are removed from the views themselves so they cannot call back into the activity
    // after teardown.
    btngetNestAppView.setOnClickListener(null);
    btngetNestAppView = null;
    btnHvAccView.setOnClickListener(null);
    btnHvAccView = null;
  }
}

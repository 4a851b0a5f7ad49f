/*
 * Connects NestLearning1's annotated fields and click handlers to the views under a root view, and
 * undoes that in unbind. The constructor looks up each id, checking that it exists and has the
 * expected type, and stores it into the activity's fields. Both buttons get listeners that call
 * the activity's click methods. The button views are kept so unbind can detach those listeners.
 * Then it clears every field, and it may be called only once.
 */
package com.ixsafen.admin.blazeandroid.nest;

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

public class NestLearning1_ViewBinding implements Unbinder {
  private NestLearning1 target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btngetNestAppView;

  private View btnHvAccView;

  @UiThread
  public NestLearning1_ViewBinding(NestLearning1 target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestLearning1_ViewBinding(final NestLearning1 target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btngetNestApp, "field 'btngetNestApp' and method 'btngetNestAppClick'");
    target.btngetNestApp = Utils.castView(view, R.id.btngetNestApp, "field 'btngetNestApp'", Button.class);
    btngetNestAppView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the store
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btngetNestAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHvAcc, "field 'btnHvAcc' and method 'btnHvAccClick'");
    target.btnHvAcc = Utils.castView(view, R.id.btnHvAcc, "field 'btnHvAcc'", Button.class);
    btnHvAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnHvAccClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestLearning1 target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btngetNestApp = null;
    target.btnHvAcc = null;
    target.imageView = null;
    target.textView4 = null;
    target.textView5 = null;

    // Detaching listeners stops clicks from reaching an activity whose fields are now null.
    btngetNestAppView.setOnClickListener(null);
    btngetNestAppView = null;
    btnHvAccView.setOnClickListener(null);
    btnHvAccView = null;
  }
}

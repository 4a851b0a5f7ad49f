/*
 * Connects NestLearning's annotated fields and its Next click handler to the views under a root
 * view, and reverses this in unbind. Each id is looked up as a required view of the expected type.
 * The Next button view is kept so its listener can be removed later. unbind nulls the target and
 * the fields, and it throws if called a second time.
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

public class NestLearning_ViewBinding implements Unbinder {
  private NestLearning target;

  private View btnNextView;

  @UiThread
  public NestLearning_ViewBinding(NestLearning target) {
    // Takes the decor view as the root, so the layout must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestLearning_ViewBinding(final NestLearning target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debounced so that a quick double tap calls btnNextClick once rather than opening
    // NestLearning1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnNextClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestLearning target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a later unbind fails at the check
    // above.
    this.target = null;

    target.btnNext = null;
    target.imageView = null;
    target.textView5 = null;
    target.textView4 = null;

    // Removing the listener prevents clicks from calling into the activity after its fields are
    // cleared.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

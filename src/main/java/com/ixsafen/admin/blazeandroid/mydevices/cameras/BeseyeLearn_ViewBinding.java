/*
 * Binds BeseyeLearn's Next button, image and two text views onto the activity, routing debounced
 * Next taps to btnNextClick, and releases them in unbind(). Only the button view is stored on the
 * binding, since it is the only one carrying a listener.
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

public class BeseyeLearn_ViewBinding implements Unbinder {
  private BeseyeLearn target;

  private View btnNextView;

  @UiThread
  public BeseyeLearn_ViewBinding(BeseyeLearn target) {
    // Uses the decor view as the root, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeseyeLearn_ViewBinding(final BeseyeLearn target, View source) {
    this.target = target;

    View view;
    // A missing btnNext ID, or a view that is not a Button, throws here with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debouncing stops a double tap from starting BeseyeLearn1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    BeseyeLearn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imageView = null;
    target.textView5 = null;
    target.textView4 = null;

    // Removing the listener from the view stops it from calling btnNextClick on an activity that
    // has been torn down.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

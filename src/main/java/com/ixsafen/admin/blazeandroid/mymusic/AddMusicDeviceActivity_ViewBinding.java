/*
 * Connects AddMusicDeviceActivity's annotated fields and click handler to its layout views, and
 * undoes that on unbind. The constructor resolves each required view by id and casts it to the
 * field's type. It also registers a debounced listener on the Next button that calls onBtnClick;
 * unbind nulls every field and removes that listener.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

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

public class AddMusicDeviceActivity_ViewBinding implements Unbinder {
  private AddMusicDeviceActivity target;

  private View view2131361933;

  @UiThread
  public AddMusicDeviceActivity_ViewBinding(AddMusicDeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMusicDeviceActivity_ViewBinding(final AddMusicDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
    target.tvsetupandinstal = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvsetupandinstal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMusicDeviceActivity target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.textView5 = null;
    target.deviceImg = null;
    target.tvsetupandinstal = null;

    // The button's listener is removed so it no longer calls back into the cleared activity.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}

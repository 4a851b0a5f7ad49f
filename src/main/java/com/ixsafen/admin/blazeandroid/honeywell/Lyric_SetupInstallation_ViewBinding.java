/*
 * Binds the setup-installation screen's image, two text views and Next button into fields of the
 * `Lyric_SetupInstallation` activity, and routes Next clicks to its `btnNextClick()`; `unbind()`
 * later clears those fields and detaches the click listener.
 */
package com.ixsafen.admin.blazeandroid.honeywell;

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

public class Lyric_SetupInstallation_ViewBinding implements Unbinder {
  private Lyric_SetupInstallation target;

  private View btnNextView;

  @UiThread
  public Lyric_SetupInstallation_ViewBinding(Lyric_SetupInstallation target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lyric_SetupInstallation_ViewBinding(final Lyric_SetupInstallation target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // `findRequiredView` throws if the id is absent, so a layout without `btnNext` fails here
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept so `unbind()` can remove the listener from the same view instance.
    btnNextView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run `btnNextClick()` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Lyric_SetupInstallation target = this.target;
    // A second `unbind()` call throws, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView5 = null;
    target.textView4 = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

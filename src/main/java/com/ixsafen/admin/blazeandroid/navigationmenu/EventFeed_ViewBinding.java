/*
 * Fills the lvFeed field of EventFeed by looking up its ID under a source view, by default the
 * window's decor view. unbind nulls the field again.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class EventFeed_ViewBinding implements Unbinder {
  private EventFeed target;

  @UiThread
  public EventFeed_ViewBinding(EventFeed target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventFeed_ViewBinding(EventFeed target, View source) {
    this.target = target;

    target.lvFeed = Utils.findRequiredViewAsType(source, R.id.lvFeed, "field 'lvFeed'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFeed target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFeed = null;
  }
}

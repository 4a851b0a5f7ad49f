/*
 * Links the type list and the main title text of ActionInputTypesActivity to the views with the
 * matching ids in its layout, and sets them back to null on unbind.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionInputTypesActivity_ViewBinding implements Unbinder {
  private ActionInputTypesActivity target;

  @UiThread
  public ActionInputTypesActivity_ViewBinding(ActionInputTypesActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionInputTypesActivity_ViewBinding(ActionInputTypesActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if a view with this id is missing or not of the expected
    // type.
    target.lvAddDevices = Utils.findRequiredViewAsType(source, R.id.lvAddDevices, "field 'lvAddDevices'", ListView.class);
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionInputTypesActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddDevices = null;
    target.txtMainTitle = null;
  }
}

/*
 * Connects the views of the activity's layout to the activity's fields and sends taps on five of
 * those views to its handler methods. `unbind` later undoes all of it. The one-argument
 * constructor searches from the window's decor view and passes that to the two-argument
 * constructor, which does the lookups. Each view with a tap handler is also kept in a field of
 * this binding, so `unbind` can detach its listener. Both constructors are marked for the UI
 * thread. `unbind` may run only once, because a second call throws.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class WattwatchersStatusActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until `unbind`, so it also serves as the check that the
   * bindings are still live.
   */
  private WattwatchersStatusActivity target;

  /**
   * These five fields hold the same views that get click listeners, so `unbind` can remove the
   * listeners without searching for the views again.
   */
  private View view2131362969;

  private View view2131362971;

  private View view2131362970;

  private View view2131362344;

  private View view2131362330;

  @UiThread
  public WattwatchersStatusActivity_ViewBinding(WattwatchersStatusActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WattwatchersStatusActivity_ViewBinding(final WattwatchersStatusActivity target,
      View source) {
    this.target = target;

    // Shared holder for each view that is both stored in a field and given a click handler. Lookup
    // and cast are separate steps so the untyped view can also be kept for removing its listener.
    View view;
    // Butter Knife throws an IllegalStateException quoting this description when the id is missing
    // from the layout. Every lookup here is required.
    target.switch1Name = Utils.findRequiredViewAsType(source, R.id.switch1Name, "field 'switch1Name'", TextView.class);
    target.switch2Name = Utils.findRequiredViewAsType(source, R.id.switch2Name, "field 'switch2Name'", TextView.class);
    target.switch3Name = Utils.findRequiredViewAsType(source, R.id.switch3Name, "field 'switch3Name'", TextView.class);
    target.channel_one = Utils.findRequiredViewAsType(source, R.id.channel_one, "field 'channel_one'", TextView.class);
    target.channel_two = Utils.findRequiredViewAsType(source, R.id.channel_two, "field 'channel_two'", TextView.class);
    target.channel_three = Utils.findRequiredViewAsType(source, R.id.channel_three, "field 'channel_three'", TextView.class);
    target.channel_four = Utils.findRequiredViewAsType(source, R.id.channel_four, "field 'channel_four'", TextView.class);
    target.channel_five = Utils.findRequiredViewAsType(source, R.id.channel_five, "field 'channel_five'", TextView.class);
    target.channel_six = Utils.findRequiredViewAsType(source, R.id.channel_six, "field 'channel_six'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchOne, "field 'switchOne' and method 'ontxtSwtOne'");
    target.switchOne = Utils.castView(view, R.id.switchOne, "field 'switchOne'", TextView.class);
    view2131362969 = view;
    // The debouncing listener drops taps that come in quick succession. The clicked view `p0` is
    // ignored because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchTwo, "field 'switchTwo' and method 'ontxtSwtTwo'");
    target.switchTwo = Utils.castView(view, R.id.switchTwo, "field 'switchTwo'", TextView.class);
    view2131362971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchThree, "field 'switchThree' and method 'ontxtSwtThree'");
    target.switchThree = Utils.castView(view, R.id.switchThree, "field 'switchThree'", TextView.class);
    view2131362970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtThree();
      }
    });
    target.txtKWTwo = Utils.findRequiredViewAsType(source, R.id.txtKWTwo, "field 'txtKWTwo'", TextView.class);
    target.txtKWOne = Utils.findRequiredViewAsType(source, R.id.txtKWOne, "field 'txtKWOne'", TextView.class);
    target.txtKWThree = Utils.findRequiredViewAsType(source, R.id.txtKWThree, "field 'txtKWThree'", TextView.class);
    target.txtKWFour = Utils.findRequiredViewAsType(source, R.id.txtKWFour, "field 'txtKWFour'", TextView.class);
    target.txtKWFive = Utils.findRequiredViewAsType(source, R.id.txtKWFive, "field 'txtKWFive'", TextView.class);
    target.txtKWsix = Utils.findRequiredViewAsType(source, R.id.txtKWsix, "field 'txtKWsix'", TextView.class);
    // The field name differs from the layout id here, so renaming `txtSensorLocation` in the
    // layout breaks this binding, not a lookup by the field's name.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'roomName'", TextView.class);
    // These six fields and `tvSerialNo` are cast to `AppCompatTextView`. If the layout inflates a
    // type that can't be cast, the cast throws when the activity binds.
    target.chType1 = Utils.findRequiredViewAsType(source, R.id.chType1, "field 'chType1'", AppCompatTextView.class);
    target.chType2 = Utils.findRequiredViewAsType(source, R.id.chType2, "field 'chType2'", AppCompatTextView.class);
    target.chType3 = Utils.findRequiredViewAsType(source, R.id.chType3, "field 'chType3'", AppCompatTextView.class);
    target.chType4 = Utils.findRequiredViewAsType(source, R.id.chType4, "field 'chType4'", AppCompatTextView.class);
    target.chType5 = Utils.findRequiredViewAsType(source, R.id.chType5, "field 'chType5'", AppCompatTextView.class);
    target.chType6 = Utils.findRequiredViewAsType(source, R.id.chType6, "field 'chType6'", AppCompatTextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", AppCompatTextView.class);
    // This is the same lookup, cast, store and listen pattern as the switches, routed to the
    // refresh handler.
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'OnRefreshClick'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", AppCompatImageView.class);
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRefreshClick();
      }
    });
    target.textConProd = Utils.findRequiredViewAsType(source, R.id.textConProd, "field 'textConProd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgKwPf, "field 'imgKwPf' and method 'OnImgkwpfClick'");
    // Unlike `imgRefresh`, this field is typed as a plain `ImageView`.
    target.imgKwPf = Utils.castView(view, R.id.imgKwPf, "field 'imgKwPf'", ImageView.class);
    view2131362330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnImgkwpfClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work. A repeated call then finds null and
    // throws instead of nulling the fields twice.
    WattwatchersStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means code that touches a view after unbinding gets a
    // NullPointerException, not a stale view.
    target.switch1Name = null;
    target.switch2Name = null;
    target.switch3Name = null;
    target.channel_one = null;
    target.channel_two = null;
    target.channel_three = null;
    target.channel_four = null;
    target.channel_five = null;
    target.channel_six = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;
    target.txtKWTwo = null;
    target.txtKWOne = null;
    target.txtKWThree = null;
    target.txtKWFour = null;
    target.txtKWFive = null;
    target.txtKWsix = null;
    target.roomName = null;
    target.chType1 = null;
    target.chType2 = null;
    target.chType3 = null;
    target.chType4 = null;
    target.chType5 = null;
    target.chType6 = null;
    target.tvSerialNo = null;
    target.imgRefresh = null;
    target.textConProd = null;
    target.imgKwPf = null;

    // Removing the listeners also releases the anonymous listeners, each of which holds a
    // reference to the activity.
    view2131362969.setOnClickListener(null);
    view2131362969 = null;
    view2131362971.setOnClickListener(null);
    view2131362971 = null;
    view2131362970.setOnClickListener(null);
    view2131362970 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362330.setOnClickListener(null);
    view2131362330 = null;
  }
}

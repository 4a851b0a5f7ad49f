/*
 * Binds the three-channel view's text and image views into the target's fields and wires click
 * handlers, following ButterKnife's generated-binding pattern. The constructor finds each id under
 * a root view and writes it to the target. The three switch views and the refresh and kW/PF images
 * also get a debounced click listener that calls a method on the target, and those views are kept
 * here. unbind, called once after construction, clears the target's fields and then detaches those
 * five listeners.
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

public class WattWatchersThreeView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the binding as already cleared.
   */
  private WattWatchersThreeView target;

  /**
   * Kept only so unbind can remove the click listeners from these five views.
   */
  private View switchOneView;
  private View switchTwoView;
  private View switchThreeView;
  private View refreshView;
  private View kwPfView;

  /**
   * Searches the target's window decor view, so the layout must already be set on that window
   * before this runs.
   */
  @UiThread
  public WattWatchersThreeView_ViewBinding(WattWatchersThreeView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WattWatchersThreeView_ViewBinding(final WattWatchersThreeView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws with the quoted field name
    // if the id is missing or the view has another type.
    target.switch1Name = Utils.findRequiredViewAsType(source, R.id.switch1Name, "field 'switch1Name'", TextView.class);
    target.switch2Name = Utils.findRequiredViewAsType(source, R.id.switch2Name, "field 'switch2Name'", TextView.class);
    target.switch3Name = Utils.findRequiredViewAsType(source, R.id.switch3Name, "field 'switch3Name'", TextView.class);
    // Switch views need both a field and a listener, so lookup and cast are separate steps; each
    // click calls its own numbered target method.
    view = Utils.findRequiredView(source, R.id.switchOne, "field 'switchOne' and method 'ontxtSwtOne'");
    target.switchOne = Utils.castView(view, R.id.switchOne, "field 'switchOne'", TextView.class);
    switchOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchTwo, "field 'switchTwo' and method 'ontxtSwtTwo'");
    target.switchTwo = Utils.castView(view, R.id.switchTwo, "field 'switchTwo'", TextView.class);
    switchTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchThree, "field 'switchThree' and method 'ontxtSwtThree'");
    target.switchThree = Utils.castView(view, R.id.switchThree, "field 'switchThree'", TextView.class);
    switchThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtSwtThree();
      }
    });
    // The field roomName binds to the txtSensorLocation id; the field and the id names differ
    // here.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'roomName'", TextView.class);
    target.LtxtKWOne = Utils.findRequiredViewAsType(source, R.id.LtxtKWOne, "field 'LtxtKWOne'", TextView.class);
    target.LtxtKWTwo = Utils.findRequiredViewAsType(source, R.id.LtxtKWTwo, "field 'LtxtKWTwo'", TextView.class);
    target.LtxtKWThree = Utils.findRequiredViewAsType(source, R.id.LtxtKWThree, "field 'LtxtKWThree'", TextView.class);
    target.LchType1 = Utils.findRequiredViewAsType(source, R.id.LchType1, "field 'LchType1'", AppCompatTextView.class);
    target.LchType2 = Utils.findRequiredViewAsType(source, R.id.LchType2, "field 'LchType2'", AppCompatTextView.class);
    target.LchType3 = Utils.findRequiredViewAsType(source, R.id.LchType3, "field 'LchType3'", AppCompatTextView.class);
    target.Lchannel_one = Utils.findRequiredViewAsType(source, R.id.Lchannel_one, "field 'Lchannel_one'", TextView.class);
    target.Lchannel_two = Utils.findRequiredViewAsType(source, R.id.Lchannel_two, "field 'Lchannel_two'", TextView.class);
    target.Lchannel_three = Utils.findRequiredViewAsType(source, R.id.Lchannel_three, "field 'Lchannel_three'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", AppCompatTextView.class);
    // The refresh image's click goes to OnRefreshClick; castView requires an AppCompatImageView
    // here, while imgKwPf below only needs an ImageView.
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'OnRefreshClick'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", AppCompatImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRefreshClick();
      }
    });
    target.textConProd = Utils.findRequiredViewAsType(source, R.id.textConProd, "field 'textConProd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgKwPf, "field 'imgKwPf' and method 'OnImgkwpfClick'");
    target.imgKwPf = Utils.castView(view, R.id.imgKwPf, "field 'imgKwPf'", ImageView.class);
    kwPfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnImgkwpfClick();
      }
    });
  }

  /**
   * Throws IllegalStateException if already unbound; it nulls this.target before clearing the
   * target's fields through a local copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    WattWatchersThreeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch1Name = null;
    target.switch2Name = null;
    target.switch3Name = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;
    target.roomName = null;
    target.LtxtKWOne = null;
    target.LtxtKWTwo = null;
    target.LtxtKWThree = null;
    target.LchType1 = null;
    target.LchType2 = null;
    target.LchType3 = null;
    target.Lchannel_one = null;
    target.Lchannel_two = null;
    target.Lchannel_three = null;
    target.tvSerialNo = null;
    target.imgRefresh = null;
    target.textConProd = null;
    target.imgKwPf = null;

    // Detaching the listeners releases the anonymous listeners that captured the target, and then
    // the view references are dropped.
    switchOneView.setOnClickListener(null);
    switchOneView = null;
    switchTwoView.setOnClickListener(null);
    switchTwoView = null;
    switchThreeView.setOnClickListener(null);
    switchThreeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    kwPfView.setOnClickListener(null);
    kwPfView = null;
  }
}

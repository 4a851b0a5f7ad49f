/*
 * Connects RealTimeFragment's layout to its fields: six channel titles and six channel readings,
 * totals, production labels, a switch, graph legend items and a clickable duration label. The
 * constructor performs every lookup under the given root. It attaches one debouncing click
 * listener to durationTv, which calls onDurationTvClicked. unbind nulls all bound fields, removes
 * that listener and refuses to run a second time.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class RealTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and used by unbind to detect a repeated
   * call.
   */
  private RealTimeFragment target;

  /**
   * The raw durationTv view, held only so unbind can remove its click listener after the typed
   * field on the fragment has been cleared.
   */
  private View durationTvView;

  @UiThread
  public RealTimeFragment_ViewBinding(final RealTimeFragment target, View source) {
    this.target = target;

    View view;
    // Field names and ids differ here: mTvSolorProd takes todays_prod_body and mTvTotal takes
    // todays_body. A layout change must update the ids in this file, not the field names.
    target.mTvSolorProd = Utils.findRequiredViewAsType(source, R.id.todays_prod_body, "field 'mTvSolorProd'", AppCompatTextView.class);
    target.mTvChnlTitle1 = Utils.findRequiredViewAsType(source, R.id.ch_1_title, "field 'mTvChnlTitle1'", AppCompatTextView.class);
    target.mTvChnlTitle2 = Utils.findRequiredViewAsType(source, R.id.ch_2_title, "field 'mTvChnlTitle2'", AppCompatTextView.class);
    target.mTvChnlTitle3 = Utils.findRequiredViewAsType(source, R.id.ch_3_title, "field 'mTvChnlTitle3'", AppCompatTextView.class);
    target.mTvChnlTitle4 = Utils.findRequiredViewAsType(source, R.id.ch_4_title, "field 'mTvChnlTitle4'", AppCompatTextView.class);
    target.mTvChnlTitle5 = Utils.findRequiredViewAsType(source, R.id.ch_5_title, "field 'mTvChnlTitle5'", AppCompatTextView.class);
    target.mTvChnlTitle6 = Utils.findRequiredViewAsType(source, R.id.ch_6_title, "field 'mTvChnlTitle6'", AppCompatTextView.class);
    // For N from 1 to 6, readings come from the ch_N_body_1 ids and titles from ch_N_title, which
    // pairs mTvChnlN with mTvChnlTitleN.
    target.mTvChnl1 = Utils.findRequiredViewAsType(source, R.id.ch_1_body_1, "field 'mTvChnl1'", AppCompatTextView.class);
    target.mTvChnl2 = Utils.findRequiredViewAsType(source, R.id.ch_2_body_1, "field 'mTvChnl2'", AppCompatTextView.class);
    target.mTvChnl3 = Utils.findRequiredViewAsType(source, R.id.ch_3_body_1, "field 'mTvChnl3'", AppCompatTextView.class);
    target.mTvChnl4 = Utils.findRequiredViewAsType(source, R.id.ch_4_body_1, "field 'mTvChnl4'", AppCompatTextView.class);
    target.mTvChnl5 = Utils.findRequiredViewAsType(source, R.id.ch_5_body_1, "field 'mTvChnl5'", AppCompatTextView.class);
    target.mTvChnl6 = Utils.findRequiredViewAsType(source, R.id.ch_6_body_1, "field 'mTvChnl6'", AppCompatTextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.todays_body, "field 'mTvTotal'", AppCompatTextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view_5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view_6, "field 'view6'");
    // hemsSwitch gets no listener in this binding, so any reaction to toggling it has to be set up
    // by the fragment.
    target.hemsSwitch = Utils.findRequiredViewAsType(source, R.id.hems, "field 'hemsSwitch'", SwitchCompat.class);
    target.solarProdTitle = Utils.findRequiredViewAsType(source, R.id.todays_prod_title, "field 'solarProdTitle'", AppCompatTextView.class);
    target.solarKwhTv = Utils.findRequiredViewAsType(source, R.id.todays_prod_kwh, "field 'solarKwhTv'", AppCompatTextView.class);
    // durationTv needs both a typed field and a click listener, so the view is found once and then
    // cast. The cast throws if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.durationTv, "field 'durationTv' and method 'onDurationTvClicked'");
    target.durationTv = Utils.castView(view, R.id.durationTv, "field 'durationTv'", AppCompatTextView.class);
    durationTvView = view;
    // Repeat taps that arrive before the main thread has processed the previous click are dropped
    // by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDurationTvClicked();
      }
    });
    target.lastDurationTv = Utils.findRequiredViewAsType(source, R.id.lastDurationTv, "field 'lastDurationTv'", AppCompatTextView.class);
    target.graphConsumption = Utils.findRequiredViewAsType(source, R.id.graphConsumption, "field 'graphConsumption'", AppCompatTextView.class);
    target.graphProduction = Utils.findRequiredViewAsType(source, R.id.graphProduction, "field 'graphProduction'", AppCompatTextView.class);
    target.conDot = Utils.findRequiredViewAsType(source, R.id.conDot, "field 'conDot'", AppCompatImageView.class);
    target.prodDot = Utils.findRequiredViewAsType(source, R.id.prodDot, "field 'prodDot'", AppCompatImageView.class);
    target.kwh = Utils.findRequiredViewAsType(source, R.id.kwh, "field 'kwh'", AppCompatTextView.class);
    target.hr = Utils.findRequiredViewAsType(source, R.id.hr, "field 'hr'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeFragment target = this.target;
    // target is set to null on the line after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSolorProd = null;
    target.mTvChnlTitle1 = null;
    target.mTvChnlTitle2 = null;
    target.mTvChnlTitle3 = null;
    target.mTvChnlTitle4 = null;
    target.mTvChnlTitle5 = null;
    target.mTvChnlTitle6 = null;
    target.mTvChnl1 = null;
    target.mTvChnl2 = null;
    target.mTvChnl3 = null;
    target.mTvChnl4 = null;
    target.mTvChnl5 = null;
    target.mTvChnl6 = null;
    target.mTvTotal = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.hemsSwitch = null;
    target.solarProdTitle = null;
    target.solarKwhTv = null;
    target.durationTv = null;
    target.lastDurationTv = null;
    target.graphConsumption = null;
    target.graphProduction = null;
    target.conDot = null;
    target.prodDot = null;
    target.kwh = null;
    target.hr = null;

    // The listener is removed through the kept view, because durationTv on the fragment is already
    // null at this point.
    durationTvView.setOnClickListener(null);
    durationTvView = null;
  }
}

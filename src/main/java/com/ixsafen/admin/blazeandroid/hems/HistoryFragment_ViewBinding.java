/*
 * Binds the twelve spinner, chart, text and image views of HistoryFragment's layout to its fields
 * and clears them again on unbind. No listeners are attached, so unbind only has to null the
 * fields and guard against a second call.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;
import com.github.mikephil.charting.charts.LineChart;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.durationSpinner = Utils.findRequiredViewAsType(source, R.id.durationSpinner, "field 'durationSpinner'", AppCompatSpinner.class);
    // The field sixMonChart is bound to the consumptionChart id, so renaming either side must keep
    // this pairing.
    target.sixMonChart = Utils.findRequiredViewAsType(source, R.id.consumptionChart, "field 'sixMonChart'", LineChart.class);
    target.monthlyChart = Utils.findRequiredViewAsType(source, R.id.monthlyChart, "field 'monthlyChart'", LineChart.class);
    target.weeklyChart = Utils.findRequiredViewAsType(source, R.id.weeklyChart, "field 'weeklyChart'", LineChart.class);
    target.conDataTv = Utils.findRequiredViewAsType(source, R.id.conDataTv, "field 'conDataTv'", AppCompatTextView.class);
    target.prodDataTv = Utils.findRequiredViewAsType(source, R.id.prodDataTv, "field 'prodDataTv'", AppCompatTextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.conTv, "field 'conTv'", AppCompatTextView.class);
    target.prodTv = Utils.findRequiredViewAsType(source, R.id.prodTv, "field 'prodTv'", AppCompatTextView.class);
    target.prodkwh = Utils.findRequiredViewAsType(source, R.id.prodkwh, "field 'prodkwh'", AppCompatTextView.class);
    target.graphProduction = Utils.findRequiredViewAsType(source, R.id.graphProduction, "field 'graphProduction'", AppCompatTextView.class);
    target.prodDot = Utils.findRequiredViewAsType(source, R.id.prodDot, "field 'prodDot'", AppCompatImageView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hourTv, "field 'hourTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // Calling unbind twice throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field on the fragment is null, so fragment code that
    // runs later must not use them without checking.
    target.durationSpinner = null;
    target.sixMonChart = null;
    target.monthlyChart = null;
    target.weeklyChart = null;
    target.conDataTv = null;
    target.prodDataTv = null;
    target.conTv = null;
    target.prodTv = null;
    target.prodkwh = null;
    target.graphProduction = null;
    target.prodDot = null;
    target.hourTv = null;
  }
}

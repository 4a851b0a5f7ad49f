/*
 * Binds an activity's layout to its fields. The constructor looks up five text, image and layout
 * views and a refresh image by id, then attaches click handlers to the refresh image and to the
 * sensor button layout that call back into the activity. A missing view, or one of the wrong type,
 * fails at lookup time inside the ButterKnife Utils helpers. unbind reverses this once, and the
 * two clicked views are kept in fields so their listeners can be removed.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class InsteonSensoreStatusActivity_ViewBinding implements Unbinder {
	private InsteonSensoreStatusActivity target;

	private View view2131362344;

	private View view2131362348;

	@UiThread
	public InsteonSensoreStatusActivity_ViewBinding(InsteonSensoreStatusActivity target) {
		// Uses the window's decor view as the root, so each id is searched across the whole
		// activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InsteonSensoreStatusActivity_ViewBinding(final InsteonSensoreStatusActivity target, View source) {
		this.target = target;

		View view;
		target.txtSensorLocation = Utils.findRequiredViewAsType(source,
				R.id.txtSensorLocation, "field 'txtSensorLocation'",
				TextView.class);
		target.imgDeviceStatus = Utils.findRequiredViewAsType(source,
				R.id.imgDeviceStatus, "field 'imgDeviceStatus'",
				ImageView.class);
		target.txtSensorStatus = Utils.findRequiredViewAsType(source,
				R.id.txtSensorStatus, "field 'txtSensorStatus'",
				TextView.class);
		target.txtBatteryInfo = Utils.findRequiredViewAsType(source,
				R.id.txtBatteryInfo, "field 'txtBatteryInfo'", TextView.class);
		target.txtEventTime = Utils.findRequiredViewAsType(source,
				R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
		// One lookup serves both the imgrefresh field and its click handler, and the message names
		// both uses so a missing id reports each of them.
		view = Utils.findRequiredView(source, R.id.imgRefresh,
				"field 'imgrefresh' and method 'ImageRefresh'");
		target.imgrefresh = Utils.castView(view, R.id.imgRefresh,
				"field 'imgrefresh'", ImageView.class);
		view2131362344 = view;
		// The debouncing listener drops extra clicks that arrive before the main thread has
		// handled the first one, so a quick double tap runs ImageRefresh once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ImageRefresh();
			}
		});
		target.layoutMyRoutines = Utils.findRequiredViewAsType(source,
				R.id.layoutMyRoutines, "field 'layoutMyRoutines'",
				LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.layoutSensoreButton,
				"method 'onSettingsClick'");
		view2131362348 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSettingsClick();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		InsteonSensoreStatusActivity target = this.target;
		// A second call finds target already null and throws, so unbind may run only once per
		// binding.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtSensorLocation = null;
		target.imgDeviceStatus = null;
		target.txtSensorStatus = null;
		target.txtBatteryInfo = null;
		target.txtEventTime = null;
		target.imgrefresh = null;
		target.layoutMyRoutines = null;

		// Removing the listeners stops the views from keeping the anonymous handlers alive, and
		// those handlers hold the activity.
		view2131362344.setOnClickListener(null);
		view2131362344 = null;
		view2131362348.setOnClickListener(null);
		view2131362348 = null;
	}
}

/*
 * Binds an AddGroupDetails screen's views to its fields, wires their click and text-change
 * callbacks, and releases all of them in unbind. The two-argument constructor looks up each
 * required view under the source view, casts it into the target's field and attaches the
 * listeners. The one-argument form uses the activity window's decor view as that source. Views
 * that carry listeners, and the watcher instances, are kept in this object so unbind can detach
 * exactly those listeners. Construction must come before unbind, and unbind may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddGroupDetails_ViewBinding implements Unbinder {
    private AddGroupDetails target;

    /**
     * These views are kept because unbind must clear their listeners after the target's own fields
     * are nulled.
     */
    private View spinExtLocView;
    private View txLocationView;
    /**
     * The watcher instance is stored because removeTextChangedListener only removes the same
     * object that was added.
     */
    private TextWatcher txLocationViewTextWatcher;
    private View groupDoneView;
    private View txtGroupErrorView;
    private TextWatcher txtGroupErrorViewTextWatcher;

    @UiThread
    public AddGroupDetails_ViewBinding(AddGroupDetails target) {
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupDetails_ViewBinding(final AddGroupDetails target, View source) {
      this.target = target;

      View view;
      target.enterGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'enterGroupName'", EditText.class);
      // The description names both the field and the handler, so a missing view reports which
      // binding needed it.
      view = Utils.findRequiredView(source, R.id.spinExtLoc, "field 'SpinExtLocation' and method 'selextLocation'");
      target.SpinExtLocation = Utils.castView(view, R.id.spinExtLoc, "field 'SpinExtLocation'", EditText.class);
      spinExtLocView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run
      // selextLocation twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selextLocation();
        }
      });
      view = Utils.findRequiredView(source, R.id.txLocationName, "field 'addNewLocationET' and method 'onTxLocationNameTextChange'");
      target.addNewLocationET = Utils.castView(view, R.id.txLocationName, "field 'addNewLocationET'", EditText.class);
      txLocationView = view;
      // Only onTextChanged forwards to the target, and with no arguments, so the handler must read
      // the field itself to get the text.
      txLocationViewTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTxLocationNameTextChange();
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
        }
      };
      ((TextView) view).addTextChangedListener(txLocationViewTextWatcher);
      view = Utils.findRequiredView(source, R.id.groupdone, "field 'save_button' and method 'SaveGroupBtn'");
      target.save_button = Utils.castView(view, R.id.groupdone, "field 'save_button'", Button.class);
      groupDoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SaveGroupBtn();
        }
      });
      view = Utils.findRequiredView(source, R.id.txtGroupError, "field 'grperr' and method 'onerrorLocchange'");
      target.grperr = Utils.castView(view, R.id.txtGroupError, "field 'grperr'", TextView.class);
      txtGroupErrorView = view;
      // This watcher is on an error TextView, so it fires when code changes the error text rather
      // than on user typing.
      txtGroupErrorViewTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onerrorLocchange();
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

        }

        @Override
        public void afterTextChanged(Editable p0) {

        }
      };
      ((TextView) view).addTextChangedListener(txtGroupErrorViewTextWatcher);
      target.extroomerror = Utils.findRequiredViewAsType(source, R.id.extLocError, "field 'extroomerror'", TextView.class);
      target.newroomerror = Utils.findRequiredViewAsType(source, R.id.newLocError, "field 'newroomerror'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      AddGroupDetails target = this.target;
      // A second unbind fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the target's fields lets the views be collected even if the target outlives its
      // layout.
      target.enterGroupName = null;
      target.SpinExtLocation = null;
      target.addNewLocationET = null;
      target.save_button = null;
      target.grperr = null;
      target.extroomerror = null;
      target.newroomerror = null;

      // Each listener is detached before its view reference is dropped, because the reference is
      // needed to reach the view.
      spinExtLocView.setOnClickListener(null);
      spinExtLocView = null;
      ((TextView) txLocationView).removeTextChangedListener(txLocationViewTextWatcher);
      txLocationViewTextWatcher = null;
      txLocationView = null;
      groupDoneView.setOnClickListener(null);
      groupDoneView = null;
      ((TextView) txtGroupErrorView).removeTextChangedListener(txtGroupErrorViewTextWatcher);
      txtGroupErrorViewTextWatcher = null;
      txtGroupErrorView = null;
    }
}

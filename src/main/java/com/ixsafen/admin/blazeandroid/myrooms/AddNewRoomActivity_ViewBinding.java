/*
 * Connects AddNewRoomActivity's views and handlers. The constructor looks up each required view in
 * the source view, assigns the four view fields on the target, attaches debounced click listeners
 * to the camera image and the Done button, and attaches a text watcher to the room-name field. It
 * keeps the target and each listened view so that unbind can clear the target's fields and detach
 * every listener it added. The one-argument constructor binds against the activity's window decor
 * view.
 */
package com.ixsafen.admin.blazeandroid.myrooms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/** View bindings of {@link AddNewRoomActivity}, written in the form the ButterKnife processor generates. */
public class AddNewRoomActivity_ViewBinding implements Unbinder {
  private AddNewRoomActivity target;

  private View imgCameraView;
  private View txtRoomNameView;
  private TextWatcher txtRoomNameTextWatcher;
  private View btnDoneView;

  @UiThread
  public AddNewRoomActivity_ViewBinding(AddNewRoomActivity target) {
    // The decor view is used as the root so that any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewRoomActivity_ViewBinding(final AddNewRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.imgCamera, "field 'imgCamera' and method 'changeImage'");
    target.imgCamera = Utils.castView(view, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    // The debouncing listener suppresses rapid repeated taps, so changeImage is not run twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    target.imgRoomImage = Utils.findRequiredViewAsType(source, R.id.imgRoomImage, "field 'imgRoomImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtRoomName, "field 'txtRoomName' and method 'onRoomNameTextChange'");
    target.txtRoomName = Utils.castView(view, R.id.txtRoomName, "field 'txtRoomName'", TextView.class);
    txtRoomNameView = view;
    // Only onTextChanged forwards to the target; the watcher is kept in a field so unbind can
    // remove this same instance.
    txtRoomNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRoomNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtRoomNameTextWatcher);
    target.txtRoomNameError = Utils.findRequiredViewAsType(source, R.id.txtRoomNameError, "field 'txtRoomNameError'", TextView.class);
    // The Done button gets no field on the target, only its click listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onDoneBtnclick'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneBtnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewRoomActivity target = this.target;
    // A second unbind call throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCamera = null;
    target.imgRoomImage = null;
    target.txtRoomName = null;
    target.txtRoomNameError = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    ((TextView) txtRoomNameView).removeTextChangedListener(txtRoomNameTextWatcher);
    txtRoomNameTextWatcher = null;
    txtRoomNameView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}

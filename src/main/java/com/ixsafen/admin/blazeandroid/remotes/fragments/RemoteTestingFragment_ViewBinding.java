/*
 * Connects nine view fields of RemoteTestingFragment to views in its layout and clears them again.
 * The constructor finds each id under source and assigns the view to the field, casting where a
 * type is given. It throws if a required view is missing or has the wrong type, so the layout must
 * contain every id listed here. unbind nulls the same nine fields and releases the target, after
 * which those fields must not be used until the fragment binds again.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class RemoteTestingFragment_ViewBinding implements Unbinder {
    private RemoteTestingFragment target;

    @UiThread
    public RemoteTestingFragment_ViewBinding(RemoteTestingFragment target, View source) {
        this.target = target;

        target.txtcodeNum = Utils.findRequiredViewAsType(source, R.id.txtcodeNum, "field 'txtcodeNum'", TextView.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
        target.imagebuttonText = Utils.findRequiredViewAsType(source, R.id.imagebutton_text, "field 'imagebuttonText'", TextView.class);
        target.relativeLayoutYesNoButton = Utils.findRequiredViewAsType(source, R.id.relativeLayout_yes_no_button, "field 'relativeLayoutYesNoButton'", RelativeLayout.class);
        target.questionTurnOn = Utils.findRequiredViewAsType(source, R.id.question_turn_on, "field 'questionTurnOn'", TextView.class);
        // The field name and the layout id differ here: tv_power is the remote_button_check view,
        // typed as an AppCompatImageButton rather than a TextView.
        target.tv_power = Utils.findRequiredViewAsType(source, R.id.remote_button_check, "field 'tv_power'", AppCompatImageButton.class);
        target.hub_insight_instruction = Utils.findRequiredViewAsType(source, R.id.hub_insight_instruction, "field 'hub_insight_instruction'", TextView.class);
        target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btn_yes'", Button.class);
        target.btn_no = Utils.findRequiredViewAsType(source, R.id.btnNo, "field 'btn_no'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoteTestingFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtcodeNum = null;
        target.buttonLayout = null;
        target.imagebuttonText = null;
        target.relativeLayoutYesNoButton = null;
        target.questionTurnOn = null;
        target.tv_power = null;
        target.hub_insight_instruction = null;
        target.btn_yes = null;
        target.btn_no = null;
    }
}

/*
 * Callback receiving a compound button and its new checked state.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.widget.CompoundButton;

public interface SecurityModeChangeListener {

    void onSecurityModeChanged(CompoundButton compoundButton, boolean isChecked);
}

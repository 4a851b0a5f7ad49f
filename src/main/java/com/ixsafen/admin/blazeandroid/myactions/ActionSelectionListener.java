/*
 * Callback interface that receives an Action on a tap, a long press, or its settings control.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import com.ixsafen.admin.blazeandroid.model.Action;

public interface ActionSelectionListener {
    void onActionSelected(Action action);

    void onLongPressActionSelected(Action action);

    void onSettingsClicked(Action action);
}

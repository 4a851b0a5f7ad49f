package com.ixsafen.admin.blazeandroid.remotes.components;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;

/**
 * The alert of the remotes screens: the app's MessageAlertDialog.
 */
public class RemoteMessageAlertDialog extends MessageAlertDialog {

    public RemoteMessageAlertDialog(Context context) {
        super(context);
    }
}

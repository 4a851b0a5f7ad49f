package com.ixsafen.admin.blazeandroid.Components;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.remotes.components.RemoteMessageProgressDialog;

/**
 * The app's spinner dialog with message and optional timeout: RemoteMessageProgressDialog.
 */
public class MessageProgressDialog extends RemoteMessageProgressDialog {

    public MessageProgressDialog(Context context) {
        super(context);
    }
}

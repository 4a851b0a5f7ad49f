package com.ixsafen.admin.blazeandroid.utility;

import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;

/**
 * The app's success/failure callback under the name GetLatestStatus uses.
 */
public abstract class OnCompleteListener extends OnCompletionListener {
}

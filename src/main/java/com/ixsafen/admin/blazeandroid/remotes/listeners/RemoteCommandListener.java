/*
 * Single no-argument callback; implementers decide what happens when it is fired.
 */
package com.ixsafen.admin.blazeandroid.remotes.listeners;

public interface RemoteCommandListener {
    void sentCommandToHub();
}

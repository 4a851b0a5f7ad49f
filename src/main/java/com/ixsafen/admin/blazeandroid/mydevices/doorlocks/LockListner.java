/*
 * Callback pair: one receives a lock Key, the other a status response string.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import com.ixsafen.admin.blazeandroid.model.Key;

public interface LockListner {
    void onKeySuccess(Key lockKey);
    void onStatusSuccess(String res );
}

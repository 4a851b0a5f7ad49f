/*
 * Callback for swapping in a given fragment, tagged by a transaction-type string.
 */
package com.ixsafen.admin.blazeandroid.remotes.listeners;

import android.support.v4.app.Fragment;

public interface FragmentChangeListener {
  void replaceFragment(Fragment fragment, String transactionType);
}

/*
 * Defines only a log tag constant and carries no behaviour.
 */
package com.ixsafen.admin.blazeandroid.androidx;

public class SetupHubManager {

  public static final String TAG = "SetupHub";

}

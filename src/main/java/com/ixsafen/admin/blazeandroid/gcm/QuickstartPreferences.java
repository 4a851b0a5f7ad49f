/*
 * Shared-preference key names; GCMActivity writes SENT_TOKEN_TO_SERVER after subscribing.
 */
package com.ixsafen.admin.blazeandroid.gcm;

public class QuickstartPreferences {

  public static final String REGISTRATION_COMPLETE = "registrationComplete";
  public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";


}

package com.ixsafen.admin.blazeandroid.remotes.util;

/**
 * Credential encoding for the test IR-code servers; they take the same form as the production one.
 */
public class Encode2 extends Encode {
}

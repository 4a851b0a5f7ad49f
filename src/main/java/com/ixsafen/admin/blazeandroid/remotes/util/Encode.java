package com.ixsafen.admin.blazeandroid.remotes.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Time-salted form in which the IR-code cloud takes a credential: Base64 of the credential
 * followed by the nine-digit request time, so a captured value is only good for that time.
 */
public class Encode {

    public static String getEncode(String credential, String time) {
        return Base64.encodeToString((credential + time).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

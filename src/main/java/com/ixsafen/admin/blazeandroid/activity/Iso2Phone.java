package com.ixsafen.admin.blazeandroid.activity;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/** Turns a two-letter ISO country code into its international calling code, such as "+91". */
public class Iso2Phone {

    /** Returns null when the code is null or names no country with a calling code. */
    public static String getPhone(String iso) {
        if (iso == null) {
            return null;
        }
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso.toUpperCase(Locale.US));
        return code == 0 ? null : "+" + code;
    }
}

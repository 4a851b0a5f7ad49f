// Stand-in for AlexaAndroid (not served here): the preferences file where the sign-in state is kept.
package com.willblaschko.android.alexa.utility;

import android.content.Context;
import android.content.SharedPreferences;

/** Access to the library's preferences. */
public class Util {
    /** Key of the stored Amazon access token; present only while signed in. */
    public static final String KEY_ACCESS_TOKEN = "access_token";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.willblaschko.android.alexa", Context.MODE_PRIVATE);
    }
}

/*
 * Keeps one eagerly created BOneApi and a shared static BOneService slot. getInstance ignores its
 * Context.
 */
package com.ixsafen.admin.blazeandroid.api;

import android.content.Context;

public class BOneApi {

    private static BOneApi bOneApi = new BOneApi();
    public static BOneService bOneService;

    public static BOneApi getInstance(Context context) {
        if(bOneApi != null)
        return bOneApi;
        else return new BOneApi();
    }

}

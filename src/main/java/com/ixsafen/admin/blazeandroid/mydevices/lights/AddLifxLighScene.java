/*
 * Activity whose creation only shows the add-device layout, with no views bound and no behavior of
 * its own.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;

public class AddLifxLighScene extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nest_add_device);
    }
}

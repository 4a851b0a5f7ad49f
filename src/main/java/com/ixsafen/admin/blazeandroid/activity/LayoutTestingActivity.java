/*
 * Shows the activity_layout_testing layout and does nothing more; it holds no bindings, listeners
 * or state.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.R;

public class LayoutTestingActivity extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_testing);

    }
}

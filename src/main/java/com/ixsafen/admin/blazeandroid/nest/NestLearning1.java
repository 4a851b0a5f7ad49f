/*
 * Shows the second setup screen for one of three device kinds. It offers a link to the vendor's
 * app store page and a button that continues to NestAddDevice. onCreate reads the kind from the
 * "category" extra sent by NestLearning, styles the toolbar and views with a font asset, binds
 * them, and sets the title and image for the matching kind. The kind and room are only carried
 * through to the next screen, not changed here.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.Room;

public class NestLearning1 extends FontActivity {

    @BindView(R.id.btnHvAcc)
    Button btnHvAcc;

    @BindView(R.id.btngetNestApp)
    Button btngetNestApp;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textView4)
    TextView textView4;

    @BindView(R.id.textView5)
    TextView textView5;

    private String cat;
    private Room room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_learning1);

        // Requires extras with a "category" string; a null cat makes the equals checks below
        // throw.
        cat = getIntent().getExtras().getString("category");

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(custom_font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);

        textView4.setTypeface(custom_font);
        textView5.setTypeface(custom_font);
        btnHvAcc.setTypeface(custom_font);
        btngetNestApp.setTypeface(custom_font);

        if (getIntent().getExtras() != null)
            room = (Room) getIntent().getExtras().getSerializable("room");

        // Titles here are hard-coded strings rather than string resources. A kind matching none of
        // the three ids keeps the layout's default title and image.
        if (cat.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {
            txtTitle.setText("Nest Learning Thermostat");
            BOneCore.setImage("5e7deee6-91f9-418c-a98a-877d336c5762_", imageView);
        } else if (cat.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            txtTitle.setText("Nest Protect");
            BOneCore.setImage("31371104-46ee-4b0c-b2a6-fcbf9ff25672_", imageView);
        } else if (cat.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            txtTitle.setText("Nest Cam");
            BOneCore.setImage("85c0b392-266f-48d2-85a6-f2921ab6d1c4_", imageView);
            imageView.setMaxWidth(150);
        }
    }

    @OnClick(R.id.btngetNestApp)
    public void btngetNestAppClick() {
        try {
            // ACTION_VIEW lets any installed handler for the web link, such as a store app or
            // browser, open the page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nest.android&hl=en")));
        } catch (Exception ex) {
            // A failure, for example no activity able to handle the link, is only logged, and the
            // user stays on this screen.
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.btnHvAcc)
    public void btnHvAccClick() {
        // The kind is sent under a third key name, "add_device_type", which is the one
        // NestAddDevice is given.
        startActivity(new Intent(this, NestAddDevice.class).putExtra("add_device_type", cat).putExtra("room", room));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the back arrow, closes the screen.
        finish();
        return true;
    }
}

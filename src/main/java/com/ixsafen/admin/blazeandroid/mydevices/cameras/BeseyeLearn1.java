/*
 * Second instruction screen of the camera setup flow, deciding whether to go to device entry or to
 * sign-in. onCreate reads the category and optional Room from the intent, styles the toolbar and
 * widgets, opens the "ecobeepref" preferences and loads a fixed image. One button opens the camera
 * app's store listing in an external viewer. The other checks DBCameras and starts either
 * BeseyeAddDevice or BeseyeLogin, passing the category as "add_device_type", the room, and a
 * "from" marker that tells the next screen which path led there.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.model.Room;

public class BeseyeLearn1 extends FontActivity {

    private Room room;
    /**
     * Arrives as the "category" extra, which BeseyeLearn sets from its own "model" extra.
     */
    private String cat;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.btnHvAcc)
    Button btnHvAcc;
    @BindView(R.id.btngetNestApp)
    Button btngetNestApp;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Opened in onCreate and read only by btnHvAccClick, which depends on onCreate having run
     * first.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beseye_learn1);

        // Reads extras without a null check, so this line needs the intent to carry extras.
        cat = getIntent().getExtras().getString("category");

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface fontHeader = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(fontHeader);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must come before the typeface calls below, which use the bound fields.
        ButterKnife.bind(this);

        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);

        textView4.setTypeface(fontHeader);
        textView5.setTypeface(fontHeader);
        btnHvAcc.setTypeface(fontHeader);
        btngetNestApp.setTypeface(fontHeader);

        if (getIntent().getExtras() != null) {
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        txtTitle.setText(getResources().getString(R.string.beseye_camera));
        String imageName = "251b4980-02ca-44f4-8331-219896bf72cf_";
        BOneCore.setImage(imageName,imageView);
    }

    @OnClick(R.id.btngetNestApp)
    public void btngetNestAppClick() {
        // Starting the ACTION_VIEW intent throws if no installed app can handle the link; the
        // catch only prints the trace, so the tap does nothing visible.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.beseye.production&hl=en"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnHvAcc)
    public void btnHvAccClick() {

        // A new DBCameras is built on each tap, so the check below runs against the database's
        // state at the time of the tap.
        DBCameras dbCameras = new DBCameras();

        // Logs only whether the stored token is empty or set, never the token itself.
        Loggers.error("Acces token===" + (sp.getString("beseyeaccesstoken", "").isEmpty() ? "empty" : "set"));

        // When getBeseyeCamCount returns true the user goes straight to BeseyeAddDevice with
        // "from" = "learn"; otherwise to BeseyeLogin with "from" = "newuser". The other extras are
        // the same on both paths.
        if (dbCameras.getBeseyeCamCount()) {
            startActivity(new Intent(this, BeseyeAddDevice.class).putExtra("add_device_type", cat)
                    .putExtra("room", room).putExtra("from", "learn"));
        } else {
            startActivity(new Intent(this, BeseyeLogin.class).putExtra("add_device_type", cat)
                    .putExtra("room", room).putExtra("from", "newuser"));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}

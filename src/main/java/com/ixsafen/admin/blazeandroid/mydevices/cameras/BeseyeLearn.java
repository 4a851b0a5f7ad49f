/*
 * Shows the first instruction screen of the camera setup flow and forwards its inputs to the next
 * step. onCreate reads the model string and an optional Room from the launching intent, styles the
 * toolbar and texts with an asset font, and loads a fixed image into imageView. Pressing Next
 * starts BeseyeLearn1, passing the model on as "category" together with the room.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.ixsafen.admin.blazeandroid.model.Room;

public class BeseyeLearn extends FontActivity {

    private Room room;
    /**
     * Set from the "model" extra and passed on under a different key, "category".
     */
    private String cat;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beseye_learn);

        // getExtras() is dereferenced here before the null check further down, so this line needs
        // the launching intent to carry extras.
        cat = getIntent().getExtras().getString("model");

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        // The typeface is loaded from assets once and reused for the title, both text views and
        // the button.
        Typeface fontHeader = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(fontHeader);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before the bound fields are used below; until bind() runs, textView4,
        // textView5, btnNext and imageView are null.
        ButterKnife.bind(this);

        textView4.setTypeface(fontHeader);
        textView5.setTypeface(fontHeader);
        btnNext.setTypeface(fontHeader);

        if (getIntent().getExtras() != null) {
            // room stays null when the extras lack "room", and a null room is then passed on to
            // the next screen as is.
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        String imageName = "251b4980-02ca-44f4-8331-219896bf72cf_";

        BOneCore.setImage(imageName,imageView);
        txtTitle.setText(getResources().getString(R.string.beseye_camera));
        textView5.setText(getResources().getString(R.string.beseye_learning_cam_instruction));

        // Only logs the value of BeseyeTokenReset.backup when it is non-null; nothing on this
        // screen depends on it.
        if(BeseyeTokenReset.backup != null){
            Loggers.error("Bese "+ BeseyeTokenReset.backup);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        startActivity(new Intent(this, BeseyeLearn1.class)
                .putExtra("category", cat)
                .putExtra("room", room));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}

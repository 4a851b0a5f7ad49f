/*
 * Shows the first setup screen for one of three device kinds and passes that kind and the room on
 * to NestLearning1. onCreate reads the "model" and "room" extras, applies a font asset to the
 * toolbar title, texts and button, and binds the views. It then picks the image, title and
 * instruction text by matching the kind against three fixed id strings. The Next button forwards
 * the kind under the "category" key, and any menu item closes the screen.
 */
package com.ixsafen.admin.blazeandroid.nest;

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
import com.ixsafen.admin.blazeandroid.model.Room;

public class NestLearning extends FontActivity {

    @BindView(R.id.btnNext)
    Button btnNext;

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
        setContentView(R.layout.activity_nest_learning);

        // The launching intent must carry extras with a "model" string; without it cat is null and
        // the equals calls below throw.
        cat = getIntent().getExtras().getString("model");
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
        // Binding has to happen before the bound fields are used on the next lines, since they are
        // null until then.
        ButterKnife.bind(this);
        textView4.setTypeface(custom_font);
        textView5.setTypeface(custom_font);
        btnNext.setTypeface(custom_font);

        // room is forwarded unchanged and may be null if no "room" extra was sent.
        if (getIntent().getExtras() != null)
            room = (Room) getIntent().getExtras().getSerializable("room");

        // A kind matching none of the three ids leaves the image, title view and instruction text
        // as the layout defines them.
        if (cat.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {
            BOneCore.setImage("5e7deee6-91f9-418c-a98a-877d336c5762_", imageView);
            txtTitle.setText(getResources().getString(R.string.nest_thermostat));
            textView5.setText(getResources().getString(R.string.nest_learning_thermo_instruction));
        } else if (cat.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            BOneCore.setImage("31371104-46ee-4b0c-b2a6-fcbf9ff25672_", imageView);
            txtTitle.setText(getResources().getString(R.string.nest_protect));
            textView5.setText(getResources().getString(R.string.nest_learning_protect_instruction));
        } else if (cat.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            BOneCore.setImage("85c0b392-266f-48d2-85a6-f2921ab6d1c4_", imageView);
            txtTitle.setText(getResources().getString(R.string.nest_drop_cam));
            // The 150 is in pixels and only limits the width when the ImageView has
            // adjustViewBounds enabled.
            imageView.setMaxWidth(150);
            textView5.setText(getResources().getString(R.string.nest_learning_cam_instruction));
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // The key changes from "model" to "category" because NestLearning1 reads "category".
        startActivity(new Intent(this, NestLearning1.class).putExtra("category", cat).putExtra("room", room));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up back arrow, closes this screen.
        finish();
        return true;
    }
}

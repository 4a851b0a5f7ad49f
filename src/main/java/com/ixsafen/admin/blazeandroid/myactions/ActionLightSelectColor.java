/*
 * Shows a color-wheel image and lets the user pick a color by lifting a finger on it, then returns
 * that color to the caller. onCreate restores an earlier choice from the extras and may swap in a
 * different wheel image based on the "type" extra. onTouch reads the pixel under the lift point
 * into argb, and a chromaticity pair into colors. btnDoneClick hands both back as the activity
 * result. argb and colors are the state shared by these steps; they stay 0 and null if no earlier
 * choice was passed and the wheel was never touched.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class ActionLightSelectColor extends FontActivity implements View.OnTouchListener {
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.colorpalatte)
    ImageView colorpalatte;
    @BindView(R.id.ivSelectedColor)
    ImageView ivSelectedColor;
    /**
     * Chromaticity pair of the chosen color: index 0 holds x and index 1 holds y, while index 2
     * stays 0 when onTouch fills the array.
     */
    float[] colors;
    private int argb;
    private String lightType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_light_select_color);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);

        textView.setText(getResources().getString(R.string.select_color));
        Typeface mTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(mTypeface, Typeface.BOLD);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);
        colorpalatte.setOnTouchListener(this);

        btnDone.setTypeface(mTypeface);
        lightType = getIntent().getExtras() != null ? getIntent().getExtras().getString("type") : null;
        // The int color and the float array are restored only when "color" is present, and the
        // array is read under "array", not under the key the result uses.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("color")) {
            argb = getIntent().getExtras().getInt("color");
            colors = getIntent().getExtras().getFloatArray("array");
            ivSelectedColor.setBackgroundColor(argb);
        }
        // The palette swap runs after binding because colorpalatte is null until ButterKnife.bind;
        // it depends only on the exact type string, compared case-insensitively.
        if (lightType != null && lightType.equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
            colorpalatte.setImageResource(R.drawable.phillipswheel);
        }

    }

    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        Intent i = new Intent();
        i.putExtra("color", colors);
        i.putExtra("argb", argb);
        // The result carries the float array under "color" and the opaque int under "argb".
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes without setResult, so the caller receives
        // RESULT_CANCELED.
        finish();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                System.out.println("ACTION UP");
                // The pixel is read from the view's rendered drawing cache, so the touch
                // coordinates, which are in view space, index it directly even when the image is
                // scaled; the bitmap is created before the cache is switched off.
                colorpalatte.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(colorpalatte.getDrawingCache());
                colorpalatte.setDrawingCacheEnabled(false);
                int xCoord = (int) event.getX();
                int yCoord = (int) event.getY();
                // A finger lifted outside the view gives coordinates beyond the bitmap, which
                // getPixel rejects with an exception, so each is clamped to the nearest edge
                // pixel; for example x = -12 becomes 0 and x = width + 5 becomes width - 1.
                if (yCoord < 0) {
                    yCoord = 0;
                }
                if (xCoord < 0) {
                    xCoord = 0;
                }
                if (xCoord >= bitmap.getWidth()) {
                    xCoord = bitmap.getWidth() - 1;
                }
                if (yCoord >= bitmap.getHeight()) {
                    yCoord = bitmap.getHeight() - 1;
                }
                final int pixel = bitmap.getPixel(xCoord, yCoord);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                // Alpha is forced to 255 so the swatch and the result are opaque, even where the
                // touched pixel is transparent.
                argb = Color.argb(255, r, g, b);

                // CIE xy chromaticity: x = X / (X + Y + Z), y = Y / (X + Y + Z)
                colors = new float[3];
                // Worked example for pure red (255, 0, 0): the numerator is about 165.73 and the
                // full sum about 225.49, giving x ≈ 0.735; with the same denominator, y ≈ 59.75 /
                // 225.49 ≈ 0.265.
                colors[0] = (r * 0.649926f + g * 0.103455f + b * 0.197109f) / (r * 0.649926f + g * 0.103455f + b * 0.197109f + r * 0.234327f + g * 0.743075f + b * 0.022598f + r * 0.000000f + g * 0.053077f + b * 1.035763f);
                colors[1] = (r * 0.234327f + g * 0.743075f + b * 0.022598f) / (r * 0.649926f + g * 0.103455f + b * 0.197109f + r * 0.234327f + g * 0.743075f + b * 0.022598f + r * 0.000000f + g * 0.053077f + b * 1.035763f);
                ivSelectedColor.setBackgroundColor(argb);
            }

            break;
            default:
                // no operation
                break;
        }
        // Returning true for every action consumes ACTION_DOWN, which is what makes the view
        // deliver the later ACTION_UP at all.
        return true;
    }
}

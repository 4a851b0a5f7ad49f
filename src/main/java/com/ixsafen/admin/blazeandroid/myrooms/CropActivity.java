/*
 * onCreate launches the camera or the gallery once, using the type as the request code. A restore
 * skips the launch because savedInstanceState is then non-null. onActivityResult reads the Bitmap,
 * keeps a centred square of it in cropped and shows it. save, run by the Done button, writes
 * cropped as a JPEG and sets the result. A missing or unreadable picture ends the screen with
 * RESULT_CANCELED.
 */
package com.ixsafen.admin.blazeandroid.myrooms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Room picture: takes a photo ("type" 2) or picks one from the gallery ("type" 1), crops it to a
 * centred square, and on Done writes it as tmpImage.jpg in the image folder for AddNewRoomActivity.
 */
public class CropActivity extends FontActivity {

    private static final int SELECT_IMAGE = 1, REQUEST_IMAGE_CAPTURE = 2;

    private ImageView imgCrop;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        imgCrop = findViewById(R.id.imgCrop);
        findViewById(R.id.btnDone).setOnClickListener(v -> save());

        if (savedInstanceState == null) {
            // A missing type means the gallery; any value other than 2 also opens the gallery but
            // is still used as the request code, so for example type 5 matches neither branch in
            // onActivityResult and ends as cancelled.
            int type = getIntent().getIntExtra("type", SELECT_IMAGE);
            Intent intent;
            if (type == REQUEST_IMAGE_CAPTURE) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            startActivityForResult(intent, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picture = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == REQUEST_IMAGE_CAPTURE && data.getExtras() != null) {
                    // Without an output URI, the camera returns only a small bitmap under the
                    // "data" extra.
                    picture = (Bitmap) data.getExtras().get("data");
                } else if (requestCode == SELECT_IMAGE && data.getData() != null) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    picture = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (Exception e) {
                Loggers.error("room picture not read: " + e.getMessage());
            }
        }
        // A cancelled picker, missing data, a read error or a stream that does not decode all lead
        // here.
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // For a 1200x800 picture, side is 800, the x offset is (1200-800)/2 = 200 and the y offset
        // is 0.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        cropped = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        imgCrop.setImageBitmap(cropped);
    }

    private void save() {
        // Done pressed before any picture was cropped ends the screen as cancelled.
        if (cropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(BOneCore.getImagePath() + "tmpImage.jpg")) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // RESULT_OK is set only after the compress call returns; an exception from opening or
            // writing the file leaves RESULT_CANCELED.
            setResult(RESULT_OK, new Intent());
        } catch (Exception e) {
            Loggers.error("room picture not saved: " + e.getMessage());
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

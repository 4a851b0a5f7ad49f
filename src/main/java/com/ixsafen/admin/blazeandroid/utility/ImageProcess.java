package com.ixsafen.admin.blazeandroid.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ImageProcess {

    /* Detects a mask from a plain color background and crops the image to the area inside the mask */
    public static Bitmap cropImage(final Bitmap bitmap, final Bitmap mask,
                                   int newImageWidth, int newImageHeight) {
        // The mask is drawn over the bitmap, so wherever the mask is opaque its color wins. The
        // scans below look for the exact color 234/157/33 in this combined image.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, null);
        Bitmap newCropped = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        // startX is a row (half the height) and startY a column (half the width), since getPixel
        // takes the column first. A source 400 wide and 300 tall gives row 150, column 200; a 200
        // by 100 target gives row 50, column 100.
        int startX = bmOverlay.getHeight() / 2;
        int startY  = bmOverlay.getWidth() / 2;
        int newStartX = newCropped.getHeight() / 2;
        int newStartY  = newCropped.getWidth() / 2;
        // Center rows; the downward pass starts again from here after the upward pass
        int centerX = startX;
        int newCenterX = newStartX;
        boolean isMaskFound = false;
        while (startX >= 0 && newStartX >= 0) {
            isMaskFound = false;
            // Each row is copied outward from the center column, left then right. Once a mask
            // pixel is hit, it and every pixel further out on that side become transparent.
            for (int i = startY, j = newStartY; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                }else
                    newCropped.setPixel(j, newStartX, pixel);
            }
            isMaskFound = false;
            for (int i = startY, j = newStartY; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                }else {
                    newCropped.setPixel(j, newStartX, pixel);
                }
            }

            // A mask pixel at the center column ends the upward pass and clears every target row
            // from here to the top.
            int pixel = bmOverlay.getPixel(startY, startX);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33) {
                for (int j=newStartX; j >= 0;j--)
                for (int i = 0; i < newCropped.getWidth(); i++) {
                    newCropped.setPixel(i, j, Color.TRANSPARENT);
                }
                break;
            }
            newStartX--; startX--;
        }
        // The downward pass restarts at the center row, so that row is written twice with the same
        // result.
        startX = centerX;
        newStartX = newCenterX;
        while (startX < bmOverlay.getHeight() && newStartX < newCropped.getHeight()) {
            isMaskFound = false;
            for (int i = startY, j = newStartY; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                }else
                    newCropped.setPixel(j, newStartX, pixel);
            }
            isMaskFound = false;
            for (int i = startY, j = newStartY; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartX, Color.TRANSPARENT);
                }else {
                    newCropped.setPixel(j, newStartX, pixel);
                }
            }

            int pixel = bmOverlay.getPixel(startY, startX);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33){
                for (int j=newStartX; j < newCropped.getHeight();j++)
                for (int i = 0; i < newCropped.getWidth(); i++) {
                    newCropped.setPixel(i, j, Color.TRANSPARENT);
                }
                break;
            }
            newStartX++; startX++;
        }
        // bitmap and mask are recycled here, so callers must not use them after this returns.
        bitmap.recycle();
        mask.recycle();
        bmOverlay.recycle();
        return newCropped;
    }

    /* Detects a mask from a plain color background and crops the image to the area inside the mask */
    public static Bitmap cropImageVer2(final Bitmap bitmap, final Bitmap mask,
                                       int newImageWidth, int newImageHeight) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, null);
        Bitmap newCropped = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        int startX = bmOverlay.getHeight() / 2;
        int startY  = bmOverlay.getWidth() / 2;
        int newStartX = newCropped.getHeight() / 2;
        int newStartY  = newCropped.getWidth() / 2;
        // Center rows; the downward pass starts again from here after the upward pass
        int centerX = startX;
        int newCenterX = newStartX;
        // The upward pass starts two rows below the source center and the downward pass two rows
        // above, both at the target center row, so the two passes overlap by a few source rows.
        // With source center 150 and target 50, the upward pass maps 152 to 50 and the downward
        // pass maps 148 to 50.
        int offset = 2;
        startX+=offset;
        while (startX >= 0 && newStartX >= 0) {
            // The leftward scan starts two columns right of center and the rightward scan two
            // columns left, each at the target center column.
            for (int i = startY+offset, j = newStartY; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    // Unlike cropImage, a mask pixel stops the scan on that side. Target pixels
                    // beyond it keep whatever createBitmap gave them.
                    break;
                }else
                    newCropped.setPixel(j, newStartX, pixel);
            }
            for (int i = startY-offset, j = newStartY; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else {
                    newCropped.setPixel(j, newStartX, pixel);
                }
            }

            int pixel = bmOverlay.getPixel(startY, startX);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33) {
                break;
            }
            newStartX--; startX--;
        }
        startX = centerX - offset;
        newStartX = newCenterX;
        while (startX < bmOverlay.getHeight() && newStartX < newCropped.getHeight()) {
            for (int i = startY+offset, j = newStartY; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else
                    newCropped.setPixel(j, newStartX, pixel);
            }
            for (int i = startY-offset, j = newStartY; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startX);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else {
                    newCropped.setPixel(j, newStartX, pixel);
                }
            }

            int pixel = bmOverlay.getPixel(startY, startX);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33){
                break;
            }
            newStartX++; startX++;
        }
        bitmap.recycle();
        mask.recycle();
        bmOverlay.recycle();
        return newCropped;
    }
}

/*
 * Cuts a shape out of a photo. It draws a mask bitmap over the photo, then copies pixels outward
 * from the center into a new bitmap of the requested size, stopping at pixels of one exact color:
 * red 234, green 157, blue 33. Source and target are aligned center to center with no scaling, so
 * only a window of the source as large as the target is read. Both methods walk rows upward from
 * the center and then downward, and in each row walk left and then right from the center column.
 */
package com.ixsafen.admin.blazeandroid.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ImageProcess {

    /* Detects a mask from a plain color background and crops the image to the area inside the mask */
    public static Bitmap cropImage(final Bitmap bitmap, final Bitmap mask,
                                   int newImageWidth, int newImageHeight) {
        // With a null paint the mask is drawn over the photo, so mask pixels fully replace the
        // photo only where they are opaque; partly transparent mask pixels blend and no longer
        // match the exact color test.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, null);
        Bitmap newCropped = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        // startRow is half the height and startColumn half the width; getPixel takes the column
        // first. A source 400 wide and 300 tall gives row 150, column 200; a 200
        // by 100 target gives row 50, column 100.
        int startRow = bmOverlay.getHeight() / 2;
        int startColumn  = bmOverlay.getWidth() / 2;
        int newStartRow = newCropped.getHeight() / 2;
        int newStartColumn  = newCropped.getWidth() / 2;
        // Center rows; the downward pass starts again from here after the upward pass
        int centerRow = startRow;
        int newCenterRow = newStartRow;
        // Per-row, per-side flag: once a mask pixel is seen, every pixel farther from the center
        // on that side is cleared, so only the part between the center and the mask edge is kept.
        boolean isMaskFound = false;
        while (startRow >= 0 && newStartRow >= 0) {
            isMaskFound = false;
            // i and j step down together, so target column newStartColumn - k takes source column
            // startColumn - k; with the 400 by 300 source and 200 wide target, target columns 100
            // to 0 take source columns 200 to 100, and source columns below 100 are never read.
            for (int i = startColumn, j = newStartColumn; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                }else
                    newCropped.setPixel(j, newStartRow, pixel);
            }
            isMaskFound = false;
            // The flag is reset first so a mask seen on the left side does not clear the right
            // side; the center column is written by both walks with the same result.
            for (int i = startColumn, j = newStartColumn; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                }else {
                    newCropped.setPixel(j, newStartRow, pixel);
                }
            }

            // When this row's center pixel is mask color, this target row and all rows above it
            // are cleared and the upward walk stops; otherwise both images move up one row.
            int pixel = bmOverlay.getPixel(startColumn, startRow);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33) {
                for (int j=newStartRow; j >= 0;j--)
                for (int i = 0; i < newCropped.getWidth(); i++) {
                    newCropped.setPixel(i, j, Color.TRANSPARENT);
                }
                break;
            }
            newStartRow--; startRow--;
        }
        // The downward walk repeats the same row logic from the center, so the center row is
        // written again with the same outcome; a mask-colored center pixel clears that row and all
        // rows below it.
        startRow = centerRow;
        newStartRow = newCenterRow;
        while (startRow < bmOverlay.getHeight() && newStartRow < newCropped.getHeight()) {
            isMaskFound = false;
            for (int i = startColumn, j = newStartColumn; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                }else
                    newCropped.setPixel(j, newStartRow, pixel);
            }
            isMaskFound = false;
            for (int i = startColumn, j = newStartColumn; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                    isMaskFound = true;
                }else if(isMaskFound){
                    newCropped.setPixel(j, newStartRow, Color.TRANSPARENT);
                }else {
                    newCropped.setPixel(j, newStartRow, pixel);
                }
            }

            int pixel = bmOverlay.getPixel(startColumn, startRow);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33){
                for (int j=newStartRow; j < newCropped.getHeight();j++)
                for (int i = 0; i < newCropped.getWidth(); i++) {
                    newCropped.setPixel(i, j, Color.TRANSPARENT);
                }
                break;
            }
            newStartRow++; startRow++;
        }
        // The caller's bitmap and mask are recycled along with the overlay, so neither may be used
        // after this call; only newCropped remains usable.
        bitmap.recycle();
        mask.recycle();
        bmOverlay.recycle();
        return newCropped;
    }

    /* Detects a mask from a plain color background and crops the image to the area inside the mask */
    public static Bitmap cropImageVer2(final Bitmap bitmap, final Bitmap mask,
                                       int newImageWidth, int newImageHeight) {
        // Same overlay and target setup as cropImage, but a row stops copying at its first mask
        // pixel instead of clearing the rest, and start points are shifted by a fixed offset.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, null);
        Bitmap newCropped = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        int startRow = bmOverlay.getHeight() / 2;
        int startColumn  = bmOverlay.getWidth() / 2;
        int newStartRow = newCropped.getHeight() / 2;
        int newStartColumn  = newCropped.getWidth() / 2;
        // Center rows; the downward pass starts again from here after the upward pass
        int centerRow = startRow;
        int newCenterRow = newStartRow;
        // The upward walk starts two source rows below the center and the downward walk two above.
        // With source center row 150 and target center 50, upward maps target rows 50, 49, 48 to
        // 152, 151, 150, and downward maps 50, 51, 52 to 148, 149, 150, overwriting row 50.
        int offset = 2;
        startRow+=offset;
        while (startRow >= 0 && newStartRow >= 0) {
            // A mask pixel ends this side of the row; target pixels past that point are not
            // written by this walk.
            for (int i = startColumn+offset, j = newStartColumn; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else
                    newCropped.setPixel(j, newStartRow, pixel);
            }
            // For target column newStartColumn, the left walk reads source column startColumn + 2
            // and this one startColumn - 2, for example 202 and 198 with a center of 200; this
            // walk writes that target column last.
            for (int i = startColumn-offset, j = newStartColumn; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else {
                    newCropped.setPixel(j, newStartRow, pixel);
                }
            }

            // The stop test reads the unshifted center column; unlike cropImage, stopping leaves
            // the remaining target rows unwritten instead of clearing them.
            int pixel = bmOverlay.getPixel(startColumn, startRow);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33) {
                break;
            }
            newStartRow--; startRow--;
        }
        startRow = centerRow - offset;
        newStartRow = newCenterRow;
        while (startRow < bmOverlay.getHeight() && newStartRow < newCropped.getHeight()) {
            for (int i = startColumn+offset, j = newStartColumn; i >= 0 && j >= 0; i--, j--) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else
                    newCropped.setPixel(j, newStartRow, pixel);
            }
            for (int i = startColumn-offset, j = newStartColumn; i < bmOverlay.getWidth() && j < newCropped.getWidth(); i++, j++) {
                int pixel = bmOverlay.getPixel(i, startRow);
                if (Color.red(pixel) == 234 &&
                        Color.green(pixel) == 157 &&
                        Color.blue(pixel) == 33) {
                    break;
                }else {
                    newCropped.setPixel(j, newStartRow, pixel);
                }
            }

            int pixel = bmOverlay.getPixel(startColumn, startRow);
            if (Color.red(pixel) == 234 &&
                    Color.green(pixel) == 157 &&
                    Color.blue(pixel) == 33){
                break;
            }
            newStartRow++; startRow++;
        }
        bitmap.recycle();
        mask.recycle();
        bmOverlay.recycle();
        return newCropped;
    }
}

/*
 * Copies a Bitmap's pixels into an int array and can rebuild an ARGB_8888 Bitmap from them.
 */
package com.belvaza.documentcapture.ext.beans;

import android.graphics.Bitmap;

public class ImageData {

    public int h;
    public int[] pixels;
    public int w;

    public ImageData(Bitmap bitmap) {
        this.w = bitmap.getWidth();
        this.h = bitmap.getHeight();
        // Row-major with stride w: a 4x3 bitmap gives 12 ints, with pixel (1,2) at index 2*4+1 =
        // 9; a recycled bitmap leaves them all zero.
        this.pixels = new int[this.w * this.h];
        if(!bitmap.isRecycled()) {
            bitmap.getPixels(this.pixels, 0, this.w, 0, 0, this.w, this.h);
        }

    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(this.w, this.h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(this.pixels, 0, this.w, 0, 0, this.w, this.h);
        return bitmap;
    }

    /**
     * Overwrites this object's size and pixels and returns it.
     */
    public ImageData getImageData(Bitmap bitmap) {
        this.w = bitmap.getWidth();
        this.h = bitmap.getHeight();
        this.pixels = new int[this.w * this.h];
        bitmap.getPixels(this.pixels, 0, this.w, 0, 0, this.w, this.h);
        return this;
    }
}

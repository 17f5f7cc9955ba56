/*
 * Holds a profile photo as a Bitmap. The photo is either taken directly through the overridden
 * setBitmap, or passed as raw bytes with DEFAULT_MAX_HEIGHT to the BaseBitmapOutput constructor.
 */
package com.solrotro.pfm.output;

import android.graphics.Bitmap;

import com.solrotro.android.bean.BaseBitmapOutput;

public class ProfilePhotoOutput extends BaseBitmapOutput {

    /**
     * Static and not final, so changing it affects every later construction from a byte array.
     */
    public static int DEFAULT_MAX_HEIGHT = 250;

    public Bitmap profilePhotoBitmap;

    public ProfilePhotoOutput(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public ProfilePhotoOutput(byte[] profilePhoto) {
        super(profilePhoto, DEFAULT_MAX_HEIGHT);
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {
        this.profilePhotoBitmap = bitmap;
    }

}

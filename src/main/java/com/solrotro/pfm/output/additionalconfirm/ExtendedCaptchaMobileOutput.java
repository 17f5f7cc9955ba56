/*
 * Wraps captcha image bytes by passing them with DEFAULT_MAX_HEIGHT to BaseBitmapOutput, and keeps
 * any bitmap handed to setBitmap.
 */
package com.solrotro.pfm.output.additionalconfirm;

import android.graphics.Bitmap;

import com.solrotro.android.bean.BaseBitmapOutput;

public class ExtendedCaptchaMobileOutput extends BaseBitmapOutput {

    public Bitmap captchaImage;

    /**
     * Public and non-final, so reassigning it changes the value that every later constructor call
     * passes.
     */
    public static int DEFAULT_MAX_HEIGHT = 0;

    public ExtendedCaptchaMobileOutput(byte[] bytes) {
        super(bytes,DEFAULT_MAX_HEIGHT);
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {
        // captchaImage has no initializer, so a value stored here during the superclass
        // constructor survives construction.
        captchaImage=bitmap ;

    }
}

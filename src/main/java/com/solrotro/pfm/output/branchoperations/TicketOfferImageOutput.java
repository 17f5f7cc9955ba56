/*
 * Wraps a ticket offer image as a Bitmap. The Bitmap constructor stores it through the overridden
 * setBitmap, while the byte-array constructor passes the bytes and DEFAULT_MAX_HEIGHT to the base
 * class.
 */
package com.solrotro.pfm.output.branchoperations;

import android.graphics.Bitmap;

import com.solrotro.android.bean.BaseBitmapOutput;

public class TicketOfferImageOutput extends BaseBitmapOutput {

    public Bitmap              ticketOfferImage;
    /**
     * This field is static and not final, so changing it changes the height passed to the base
     * class by every later byte-array construction.
     */
    public static int          DEFAULT_MAX_HEIGHT = 150;

    public TicketOfferImageOutput(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public TicketOfferImageOutput(byte[] bytes) {
        super(bytes, DEFAULT_MAX_HEIGHT);
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {
        ticketOfferImage = bitmap;
    }
}

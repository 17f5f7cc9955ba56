/*
 * Decodes image bytes into a downsampled Bitmap when constructed, and leaves image null if
 * decoding fails.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solrotro.android.bean.BaseBitmapOutput;

public class CheckImageMobileOutput extends BaseBitmapOutput{
	public Bitmap image;

	public CheckImageMobileOutput(byte[] bytes) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 turns a 2000x1000 source into a 500x250 bitmap.
			options.inSampleSize = 4;//Resmi küçült.
			this.image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		}

		catch (Exception e) {
			// A null array also ends up here, because bytes.length throws.
			this.image = null;
		}
	}	
}

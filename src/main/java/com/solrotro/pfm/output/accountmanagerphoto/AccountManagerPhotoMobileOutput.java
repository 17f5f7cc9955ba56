package com.solrotro.pfm.output.accountmanagerphoto;

import android.graphics.Bitmap;

import com.solrotro.android.bean.BaseBitmapOutput;

/**
 * AccountManagerPhotoMobileOutput is the serialized object received from server response.
 *
 */
public class AccountManagerPhotoMobileOutput extends BaseBitmapOutput {
	
	// size limit in pixels handed to BaseBitmapOutput when decoding the photo
	public static final int DEFAULT_MAX_HEIGHT = 150;
	
	public Bitmap accountManagerPhotoBitmap;

	/**
	 * The raw image bytes are handed to the base class together with DEFAULT_MAX_HEIGHT.
	 */
	public AccountManagerPhotoMobileOutput(byte[] bitmapBytes) {
		super(bitmapBytes, DEFAULT_MAX_HEIGHT);
	}

	/**
	 * BaseBitmapOutput delivers the bitmap through this override; it is kept in
	 * accountManagerPhotoBitmap.
	 */
	@Override
	protected void setBitmap(Bitmap bitmap) {
		this.accountManagerPhotoBitmap = bitmap;
	}
}

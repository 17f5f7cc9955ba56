package com.solrotro.android.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Output built from a binary (image) answer: JsonHttpRequest calls the subclass's byte[]
 * constructor, which decodes the bytes here and hands the bitmap to setBitmap. A maxHeight above
 * zero scales a taller image down to that height, keeping its proportions.
 */
public class BaseBitmapOutput extends BaseOutputBean {

	public BaseBitmapOutput() {
	}

	public BaseBitmapOutput(byte[] bytes) {
		this(bytes, 0);
	}

	public BaseBitmapOutput(byte[] bytes, int maxHeight) {
		Bitmap bitmap = null;
		if (bytes != null) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null && maxHeight > 0 && bitmap.getHeight() > maxHeight) {
				int width = Math.max(1, bitmap.getWidth() * maxHeight / bitmap.getHeight());
				bitmap = Bitmap.createScaledBitmap(bitmap, width, maxHeight, true);
			}
		}
		setBitmap(bitmap);
	}

	protected void setBitmap(Bitmap bitmap) {
	}
}

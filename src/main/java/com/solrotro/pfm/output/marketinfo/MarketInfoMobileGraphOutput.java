/*
 * Market graph result built from raw image bytes. The constructor passes the bytes to the base
 * class, and setBitmap, overridden from that base, stores whatever Bitmap it receives in
 * graphImageBitmap.
 */
package com.solrotro.pfm.output.marketinfo;

import android.graphics.Bitmap;

import com.solrotro.android.bean.BaseBitmapOutput;

public class MarketInfoMobileGraphOutput extends BaseBitmapOutput {

	/*****************************		Parameters 		*****************************/
	public Bitmap graphImageBitmap;
	/*****************************************************************************************************************************/

	public MarketInfoMobileGraphOutput(byte[] imgBytes) {
		super(imgBytes);
	}

	@Override
	protected void setBitmap(Bitmap bitmap) {
		this.graphImageBitmap = bitmap;
	}
}

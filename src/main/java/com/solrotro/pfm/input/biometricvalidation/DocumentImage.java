package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One side of an identity document as the OCR and authentication requests send it: the image as
 * Base64 text (or the stored image's reference), like FacialImage for the selfie.
 */
public class DocumentImage extends BaseGsonOutput {

	public String image;

	public String getImage() {
		return image;
	}

	public void setImage(String p0) {
		this.image = p0;
	}

}

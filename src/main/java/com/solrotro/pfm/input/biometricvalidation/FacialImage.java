package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class FacialImage extends BaseGsonOutput {

	public String image;

	public void setImage(String p0) {
		this.image = p0;
	}

}

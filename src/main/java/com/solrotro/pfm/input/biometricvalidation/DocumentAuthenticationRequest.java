package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentAuthenticationRequest extends BaseGsonOutput {

	public String frontImage;

	public String backImage;

	public FacialImage selfie;

}

package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentAuthenticationRequest extends BaseGsonOutput {

	public DocumentImage frontImage;

	public DocumentImage backImage;

	public FacialImage selfie;

}

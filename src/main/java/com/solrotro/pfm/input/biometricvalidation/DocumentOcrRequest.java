package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentOcrRequest extends BaseGsonOutput {

	public DocumentImage frontImage;

	public DocumentImage backImage;

}

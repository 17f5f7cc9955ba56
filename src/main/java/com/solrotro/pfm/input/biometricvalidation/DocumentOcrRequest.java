package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentOcrRequest extends BaseGsonOutput {

	public String frontImage;

	public String backImage;

}

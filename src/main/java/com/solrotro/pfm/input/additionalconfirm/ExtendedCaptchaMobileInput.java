package com.solrotro.pfm.input.additionalconfirm;

import com.solrotro.android.bean.BaseGsonInput;

public class ExtendedCaptchaMobileInput extends BaseGsonInput {

	public int width;

}

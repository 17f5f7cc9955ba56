package com.solrotro.pfm.input.additionalconfirm;

import com.solrotro.android.bean.BaseGsonInput;

public class SigningVerificationOkGsonMobileInput extends BaseGsonInput {

	public String sign;

	public String encfield;

}

package com.solrotro.pfm.input.additionalconfirm;

import com.solrotro.android.bean.BaseGsonInput;

public class SigningVerificationSMSSendMobileInput extends BaseGsonInput {

	public boolean resend;

	public String mobilePhone;

}

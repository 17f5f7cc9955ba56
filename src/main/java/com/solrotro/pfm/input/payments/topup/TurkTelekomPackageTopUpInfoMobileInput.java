package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class TurkTelekomPackageTopUpInfoMobileInput extends BaseGsonInput {

	public PhoneNumInput phoneNumInput;

	public void setPhoneNumInput(PhoneNumInput p0) {
		this.phoneNumInput = p0;
	}

}

package com.solrotro.pfm.input.payments.donation;

import com.solrotro.android.bean.BaseGsonInput;

public class DonationFoundationChangedMobileInput extends BaseGsonInput {

	public String foundation;

	public void setFoundation(String p0) {
		this.foundation = p0;
	}

}

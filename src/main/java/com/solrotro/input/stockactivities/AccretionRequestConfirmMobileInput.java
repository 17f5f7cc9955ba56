package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class AccretionRequestConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String accretion;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

	public void setAccretion(String p0) {
		this.accretion = p0;
	}

}

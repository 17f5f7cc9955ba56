package com.solrotro.pfm.input.payments.donation;

import com.solrotro.android.bean.BaseGsonInput;

public class DonationAccountCardChangedMobileInput extends BaseGsonInput {

	public String account;

	public String card;

	public void setAccount(String p0) {
		this.account = p0;
	}

	public void setCard(String p0) {
		this.card = p0;
	}

}

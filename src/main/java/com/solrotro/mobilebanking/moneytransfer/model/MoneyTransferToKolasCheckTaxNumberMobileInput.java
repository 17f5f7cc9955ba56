package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToKolasCheckTaxNumberMobileInput extends BaseGsonInput {

	/** The KOLAS address looked up: the tax number the user typed. */
	public String vkn;

	public void setVkn(String vkn) {
		this.vkn = vkn;
	}
}

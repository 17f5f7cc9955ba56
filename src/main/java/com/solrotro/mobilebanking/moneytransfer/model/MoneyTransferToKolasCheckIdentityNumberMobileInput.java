package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToKolasCheckIdentityNumberMobileInput extends BaseGsonInput {

	/** The KOLAS address looked up: the identity number the user typed. */
	public String identifier;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}

package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToKolasCheckPassportMobileInput extends BaseGsonInput {

	/** The KOLAS address looked up: the passport number the user typed. */
	public String passport;

	public void setPassport(String passport) {
		this.passport = passport;
	}
}

package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskProductAndPaymentInput extends BaseGsonInput {

	public String debitAccount;

	public String debitCreditCard;

	public String paymentType;

	public void setDebitAccount(String p0) {
		this.debitAccount = p0;
	}

	public void setDebitCreditCard(String p0) {
		this.debitCreditCard = p0;
	}

	public void setPaymentType(String p0) {
		this.paymentType = p0;
	}


	public boolean renew;

	public void setRenew(boolean renew) {
		this.renew = renew;
	}
}

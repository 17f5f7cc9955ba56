package com.solrotro.pfm.input.accountsandproducts.otherbank;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferOtherBankConfirmMobileInput extends BaseGsonInput {
	public boolean withQR;
	public String otherBankAccount;
	public String otherBankProvider;
	public String otherBankProviderCommercialName;
	public String iban;
	public String receiverNameSurname;
	public String taxOrTckn;
	public String processDate;
	public java.math.BigDecimal amount;
	public String explanation;

	public boolean badgeWithAnimationOrNot;

	public String rentType;

	public boolean hasProcessEFT;

	public void setBadgeWithAnimationOrNot(boolean p0) {
		this.badgeWithAnimationOrNot = p0;
	}

	public void setRentType(String p0) {
		this.rentType = p0;
	}

	public void setHasProcessEFT(boolean p0) {
		this.hasProcessEFT = p0;
	}

	public boolean getHasProcessEFT() {
		return hasProcessEFT;
	}


	public void setWithQR(boolean withQR) {
		this.withQR = withQR;
	}

	public void setOtherBankAccount(String otherBankAccount) {
		this.otherBankAccount = otherBankAccount;
	}

	public void setOtherBankProvider(String otherBankProvider) {
		this.otherBankProvider = otherBankProvider;
	}

	public void setOtherBankProviderCommercialName(String otherBankProviderCommercialName) {
		this.otherBankProviderCommercialName = otherBankProviderCommercialName;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setReceiverNameSurname(String receiverNameSurname) {
		this.receiverNameSurname = receiverNameSurname;
	}

	public void setTaxOrTckn(String taxOrTckn) {
		this.taxOrTckn = taxOrTckn;
	}

	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}

	public void setAmount(java.math.BigDecimal amount) {
		this.amount = amount;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
}

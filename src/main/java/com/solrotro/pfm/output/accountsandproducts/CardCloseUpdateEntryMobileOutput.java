package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardCloseUpdateEntryMobileOutput extends BaseGsonOutput {

	public String availCardsATM;

	public boolean internetChoiceOptionEnabled;

	public String customerAddressList;

	public String getAvailCardsATM() {
		return availCardsATM;
	}

	public boolean isInternetChoiceOptionEnabled() {
		return internetChoiceOptionEnabled;
	}

	public String getCustomerAddressList() {
		return customerAddressList;
	}

	public void setCustomerAddressList(String p0) {
		this.customerAddressList = p0;
	}

}

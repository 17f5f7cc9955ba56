package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import java.util.List;

public class CardCloseUpdateEntryMobileOutput extends BaseGsonOutput {

	public SgkPaymentToolMobileOutput availCardsATM;

	public boolean internetChoiceOptionEnabled;

	public List<String> customerAddressList;

	public SgkPaymentToolMobileOutput getAvailCardsATM() {
		return availCardsATM;
	}

	public boolean isInternetChoiceOptionEnabled() {
		return internetChoiceOptionEnabled;
	}

	public List<String> getCustomerAddressList() {
		return customerAddressList;
	}

	public void setCustomerAddressList(List<String> p0) {
		this.customerAddressList = p0;
	}

}

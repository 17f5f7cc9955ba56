package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.util.List;

public class CardCloseUpdateEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput availCardsATM;

	public boolean internetChoiceOptionEnabled;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public AccountCardMobileContainerOutput getAvailCardsATM() {
		return availCardsATM;
	}

	public boolean isInternetChoiceOptionEnabled() {
		return internetChoiceOptionEnabled;
	}

	public List<CustomerAddressMobileOutput> getCustomerAddressList() {
		return customerAddressList;
	}

	public void setCustomerAddressList(List<CustomerAddressMobileOutput> p0) {
		this.customerAddressList = p0;
	}

}

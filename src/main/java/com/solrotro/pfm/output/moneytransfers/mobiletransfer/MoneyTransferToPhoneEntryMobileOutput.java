/*
 * Combines a limit output, the customer's phone list and an account/card container with two
 * availability flags, so one object carries both the phone and the product choices. The list and
 * the container also have plain setters that assign the given reference.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput;

import java.util.List;

public class MoneyTransferToPhoneEntryMobileOutput extends BaseGsonOutput {

	public LimitMobileOutput				limitOutput;
	public List<PhoneNumberMobileOutput>	customerCellPhones;
	/**
	 * Left at Java's default of false, while hasNoAvailableProduct below is set to false
	 * explicitly; both start the same.
	 */
	public boolean							hasNoAvailableCellPhone;
	public boolean							hasNoAvailableProduct	= false;
	public AccountCardMobileContainerOutput	accountCardContainer;
	
	/**
	 * Stores the given list reference itself, so later changes to that list show through this
	 * field.
	 */
	public void setCustomerCellPhones(List<PhoneNumberMobileOutput> customerCellPhones) {
		this.customerCellPhones = customerCellPhones;
	}
	
	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}
}

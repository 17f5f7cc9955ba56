/*
 * Carries a BigDecimal maximum limit, a list of the customer's phone numbers and a flag for when
 * none is available.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class MoneyRequestFromPhoneEntryMobileOutput extends BaseGsonOutput {

	public BigDecimal						maxLimitAmount;
	public List<PhoneNumberMobileOutput>	customerCellPhones;
	/**
	 * Not initialised, so it is false until assigned; nothing here ties it to whether
	 * customerCellPhones is empty or null.
	 */
	public boolean							hasNoAvailableCellPhone;

	
	public void setCustomerCellPhones(List<PhoneNumberMobileOutput> customerCellPhones) {
		this.customerCellPhones = customerCellPhones;
	}

}

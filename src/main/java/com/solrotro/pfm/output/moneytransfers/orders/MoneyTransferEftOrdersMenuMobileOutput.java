/*
 * Gathers the data for an orders menu: an account card container, separate order-type lists for
 * money transfers and EFT, a status-type list, and date bounds held as strings.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class MoneyTransferEftOrdersMenuMobileOutput extends BaseGsonOutput {
	
	public AccountCardMobileContainerOutput accountCardContainer;
	public List<OrderTypeMobileOutput> orderTypeMoneyTransferList;
	public List<OrderTypeMobileOutput> orderTypeEftList;
	public List<StatusTypeMobileOutput> statusTypeList;
	/**
	 * Starts false; the date strings below have no initializer, so they stay null until assigned.
	 */
	public boolean hasNoAvailableAccount = false;
	public String minDate;
	public String maxDate;
	public String initialStartDate;
	public String initialEndDate;
	public String selectMinDate;
	public String selectMaxDate;

}

package com.solrotro.pfm.input.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferEftOrdersListMobileInput extends BaseGsonInput {

	public String minDate;

	public String maxDate;

	public String statusType;

	public String debitAccount;

}

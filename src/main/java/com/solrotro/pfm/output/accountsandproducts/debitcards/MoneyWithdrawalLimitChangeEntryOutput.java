package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyWithdrawalLimitChangeEntryOutput extends BaseGsonOutput {

	public String limitsDomestic;

	public String limitsInternational;

	public String headerProductName;

	public String headerCurrency;

}

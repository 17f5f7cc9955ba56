package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MoneyWithdrawalLimitChangeEntryOutput extends BaseGsonOutput {

	public List<String> limitsDomestic;

	public List<String> limitsInternational;

	public String headerProductName;

	public String headerCurrency;

}

package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class MoneyWithdrawalLimitChangeEntryOutput extends BaseGsonOutput {

	public List<ComboOutputData> limitsDomestic;

	public List<ComboOutputData> limitsInternational;

	public String headerProductName;

	public String headerCurrency;

}

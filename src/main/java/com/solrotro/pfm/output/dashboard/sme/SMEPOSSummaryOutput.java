package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SMEPOSSummaryOutput extends BaseGsonOutput {

	public String dateItems;

	public String currencyItems;

	public String completedTransactionsExplanation;

	public String completedTransactionsDate;

	public String completedTransactionsAmount;

	public String blockedPaymentsExplanation;

	public String blockedPaymentsDate;

	public String blockedPaymentsAmount;

}

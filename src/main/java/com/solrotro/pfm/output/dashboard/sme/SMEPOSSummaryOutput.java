package com.solrotro.pfm.output.dashboard.sme;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class SMEPOSSummaryOutput extends BaseGsonOutput {

	public List<SMECheckComboOutput> dateItems;

	public List<SMECheckComboOutput> currencyItems;

	public String completedTransactionsExplanation;

	public String completedTransactionsDate;

	public String completedTransactionsAmount;

	public String blockedPaymentsExplanation;

	public String blockedPaymentsDate;

	public String blockedPaymentsAmount;

}

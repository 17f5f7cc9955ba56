package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthDashboardDataOutput extends BaseGsonOutput {

	public String totalAssetsAmount;

	public String totalDebtsAmount;

	public String netAssetsDebts;

	public String totalEarningsAmount;

	public String totalSpendingsAmount;

	public String netSpendingsEarnings;

	public String insightList;

	public boolean dtyInsightsVisible;

	public boolean myPlansVisible;

	public String lifeEventsParameters;

	public String myCarUrl;

}

package com.solrotro.pfm.output.financialhealth;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthDashboardDataOutput extends BaseGsonOutput {

	public BigDecimal totalAssetsAmount;

	public BigDecimal totalDebtsAmount;

	public BigDecimal netAssetsDebts;

	public BigDecimal totalEarningsAmount;

	public BigDecimal totalSpendingsAmount;

	public BigDecimal netSpendingsEarnings;

	public String insightList;

	public boolean dtyInsightsVisible;

	public boolean myPlansVisible;

	public String lifeEventsParameters;

	public String myCarUrl;

}

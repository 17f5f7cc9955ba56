package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class FinancialHealthInsightsPageOutput extends NavigationCommonBasePageOutput {

	public int tab;

	public String insightList;

	public String myPlansList;

}

package com.solrotro.pfm.output.financialhealth;

import java.util.ArrayList;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class FinancialHealthInsightsPageOutput extends NavigationCommonBasePageOutput {

	public int tab;

	public ArrayList<DTYDetailOutput> insightList;

	public String myPlansList;

}

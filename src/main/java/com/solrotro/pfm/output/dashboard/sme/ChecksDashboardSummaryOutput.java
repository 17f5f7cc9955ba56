package com.solrotro.pfm.output.dashboard.sme;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class ChecksDashboardSummaryOutput extends BaseGsonOutput {

	public String paymentChecksSummary;

	public String collateralChecksSummary;

	public ArrayList<SMECheckComboOutput> dateItems;

	public ArrayList<SMECheckComboOutput> currencyItems;

}

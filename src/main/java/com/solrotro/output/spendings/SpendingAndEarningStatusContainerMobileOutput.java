package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpendingAndEarningStatusContainerMobileOutput extends BaseGsonOutput {

	public String selectedPeriodData;

	public String graphType;

	public String selectedPeriodColumnValues;

	public List<String> initialCatalogNames;

	public String previousPeriodData;

	public String previousPeriodColumnValues;

	public String summaryList;

}

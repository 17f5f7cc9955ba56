package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DashboardProductsSummarySectionMobileOutput extends BaseGsonOutput {

	public String rowItems;

	public List<String> selectedRowItems;

	public DashboardProductsSummaryListRowMobileOutput deleteItem;

	public boolean open;

}

package com.solrotro.pfm.output.dashboard.sme;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardProductsSummaryDetailMobileOutput extends BaseGsonOutput {

	public String rowItems;

	public ArrayList<DashboardProductsSummaryListRowMobileOutput> deleteItem;

	public String selectedRowItems;

}

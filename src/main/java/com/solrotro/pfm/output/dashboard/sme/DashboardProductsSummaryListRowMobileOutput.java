package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;

public class DashboardProductsSummaryListRowMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public AllCardsAccountsSummaryMobileModelOutput selectionRowMobileOutput;

	public String searchString;

}

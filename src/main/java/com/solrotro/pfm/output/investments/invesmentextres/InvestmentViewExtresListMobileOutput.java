package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentViewExtresListMobileOutput extends BaseGsonOutput {

	public String viewExtreList;

	public String hasNoItem;

	public String selectedPeriod;

	public String selectedProductType;

}

package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InvestmentViewExtresListMobileOutput extends BaseGsonOutput {

	public List<ExtreViewMobileOutput> viewExtreList;

	public boolean hasNoItem;

	public String selectedPeriod;

	public String selectedProductType;

}

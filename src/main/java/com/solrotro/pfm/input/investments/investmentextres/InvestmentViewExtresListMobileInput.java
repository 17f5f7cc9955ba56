package com.solrotro.pfm.input.investments.investmentextres;

import com.solrotro.android.bean.BaseGsonInput;

public class InvestmentViewExtresListMobileInput extends BaseGsonInput {

	public String year;

	public String monthNumber;

	public String month;

	public String productGroup;

	public String productGroupName;

}

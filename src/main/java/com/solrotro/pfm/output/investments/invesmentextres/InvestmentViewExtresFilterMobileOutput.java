package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentViewExtresFilterMobileOutput extends BaseGsonOutput {

	public String yearList;

	public String monthList;

	public String defaultMonthAndroid;

	public String defaultYear;

	public String maxValidationDate;

	public String productTypeList;

}

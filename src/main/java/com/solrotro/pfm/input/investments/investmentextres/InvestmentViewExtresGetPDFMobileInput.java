package com.solrotro.pfm.input.investments.investmentextres;

import com.solrotro.android.bean.BaseGsonInput;

public class InvestmentViewExtresGetPDFMobileInput extends BaseGsonInput {

	public String extreItemValue;

}

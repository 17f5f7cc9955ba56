package com.solrotro.pfm.input.investments.investmentextres;

import com.solrotro.android.bean.BaseGsonInput;

public class InvestmentExtreNavigationDataMobileInput extends BaseGsonInput {

	public String typeFlag;

}

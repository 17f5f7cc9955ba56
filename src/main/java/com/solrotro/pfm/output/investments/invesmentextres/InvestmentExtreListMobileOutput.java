package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentExtreListMobileOutput extends BaseGsonOutput {

	public String preferencesList;

	public String hasNoPreferences;

}

package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentPreferencesOperationsOutput extends BaseGsonOutput {

	public String itemValue;

	public String productName;

	public String informProcessStatus;

	public String emailRequested;

	public String dailyEmailRequested;

	public String monthlyEmailRequested;

	public String email;

}

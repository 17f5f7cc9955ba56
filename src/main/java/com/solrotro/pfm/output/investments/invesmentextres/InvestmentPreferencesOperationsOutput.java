package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentPreferencesOperationsOutput extends BaseGsonOutput {

	public String itemValue;

	public String productName;

	public String informProcessStatus;

	public boolean emailRequested;

	public boolean dailyEmailRequested;

	public boolean monthlyEmailRequested;

	public String email;

}

package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationStep2EntryMobileOutput extends BaseGsonOutput {

	public String fonDistributionOptions;

	public String riskOptions;

	public String getFonDistributionOptions() {
		return fonDistributionOptions;
	}

	public String getRiskOptions() {
		return riskOptions;
	}

	public void setRiskOptions(String p0) {
		this.riskOptions = p0;
	}

}

package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationStep2EntryMobileOutput extends BaseGsonOutput {

	public List<String> fonDistributionOptions;

	public List<String> riskOptions;

	public List<String> getFonDistributionOptions() {
		return fonDistributionOptions;
	}

	public List<String> getRiskOptions() {
		return riskOptions;
	}

	public void setRiskOptions(List<String> p0) {
		this.riskOptions = p0;
	}

}

package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class PrivatePensionApplicationStep2EntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> fonDistributionOptions;

	public List<ComboOutputData> riskOptions;

	public List<ComboOutputData> getFonDistributionOptions() {
		return fonDistributionOptions;
	}

	public List<ComboOutputData> getRiskOptions() {
		return riskOptions;
	}

	public void setRiskOptions(List<ComboOutputData> p0) {
		this.riskOptions = p0;
	}

}

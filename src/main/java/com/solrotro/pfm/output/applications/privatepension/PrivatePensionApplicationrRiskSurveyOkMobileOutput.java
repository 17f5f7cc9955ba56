package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationrRiskSurveyOkMobileOutput extends BaseGsonOutput {

	public String message;

	public String riskProfileName;

	public String riskOptions;

	public String getMessage() {
		return message;
	}

	public String getRiskProfileName() {
		return riskProfileName;
	}

	public String getRiskOptions() {
		return riskOptions;
	}

}

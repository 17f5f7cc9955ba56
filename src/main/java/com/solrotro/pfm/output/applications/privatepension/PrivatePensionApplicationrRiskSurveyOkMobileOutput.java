package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class PrivatePensionApplicationrRiskSurveyOkMobileOutput extends BaseGsonOutput {

	public String message;

	public String riskProfileName;

	public List<ComboOutputData> riskOptions;

	public String getMessage() {
		return message;
	}

	public String getRiskProfileName() {
		return riskProfileName;
	}

	public List<ComboOutputData> getRiskOptions() {
		return riskOptions;
	}

}

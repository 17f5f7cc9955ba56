package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationrRiskSurveyOkMobileInput extends BaseGsonInput {

	public String answers;

}

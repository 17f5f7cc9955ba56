package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationrRiskSurveyMobileOutput extends BaseGsonOutput {

	public String questions;

	public String getQuestions() {
		return questions;
	}

}

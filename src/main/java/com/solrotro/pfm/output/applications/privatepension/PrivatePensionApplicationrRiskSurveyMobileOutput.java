package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationrRiskSurveyMobileOutput extends BaseGsonOutput {

	public List<String> questions;

	public List<String> getQuestions() {
		return questions;
	}

}

package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.QuestionContainerOutput;
import java.util.List;

public class PrivatePensionApplicationrRiskSurveyMobileOutput extends BaseGsonOutput {

	public List<QuestionContainerOutput> questions;

	public List<QuestionContainerOutput> getQuestions() {
		return questions;
	}

}

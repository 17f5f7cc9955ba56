package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class QuestionContainerOutput extends BaseGsonOutput {

	public String options;

	public String question;

	public String getOptions() {
		return options;
	}

	public String getQuestion() {
		return question;
	}

}

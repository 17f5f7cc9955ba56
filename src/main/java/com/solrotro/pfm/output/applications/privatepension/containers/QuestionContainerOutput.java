package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class QuestionContainerOutput extends BaseGsonOutput {

	public List<String> options;

	public String question;

	public List<String> getOptions() {
		return options;
	}

	public String getQuestion() {
		return question;
	}

}

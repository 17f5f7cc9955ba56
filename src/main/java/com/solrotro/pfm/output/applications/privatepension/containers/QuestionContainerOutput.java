package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class QuestionContainerOutput extends BaseGsonOutput {

	public List<ComboOutputData> options;

	public String question;

	public List<ComboOutputData> getOptions() {
		return options;
	}

	public String getQuestion() {
		return question;
	}

}

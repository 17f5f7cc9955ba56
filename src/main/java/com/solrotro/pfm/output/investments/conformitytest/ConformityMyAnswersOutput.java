package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ConformityMyAnswersOutput extends BaseGsonOutput {

	public String headerText;

	public List<ConformityTestQuestionOutput> myAnswersList;

}

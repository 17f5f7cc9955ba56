package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ConformityTestQuestionOutput extends BaseGsonOutput {

	public String answerValue;

	public String labelText;

	public List<ComboOutputData> answerListCombo;

	public String questionType;

	public String questionText;

	public String fixedAnswerValue;

	public String fixedAnswerText;

	public String fixedAnswerValueForCorporate;

}

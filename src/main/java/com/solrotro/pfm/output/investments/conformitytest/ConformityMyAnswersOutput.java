package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConformityMyAnswersOutput extends BaseGsonOutput {

	public String headerText;

	public String myAnswersList;

}

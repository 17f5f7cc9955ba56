package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConformityTestQuestionListOutput extends BaseGsonOutput {

	public String conformityOutputList;

	public String headerText;

	public String continuingText;

	public int continuingFlag;

}

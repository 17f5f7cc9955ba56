package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ConformityTestQuestionListOutput extends BaseGsonOutput {

	public List<ConformityTestQuestionOutput> conformityOutputList;

	public String headerText;

	public String continuingText;

	public int continuingFlag;

}

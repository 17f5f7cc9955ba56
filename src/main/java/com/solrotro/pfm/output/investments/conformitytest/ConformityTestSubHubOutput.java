package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ConformityTestSubHubOutput extends BaseGsonOutput {

	public String continuingText;

	public int continuingFlag;

	public int subHubType;

	public ConformityTestQuestionListOutput conformityOutput;

	public String title;

	public String testResultText;

	public String warningText;

	public int pageTypeFlag;

	public List<ConformityTestButtonOutput> buttonList;

	public List<ConformityTestResultItemOutput> resultList;

}

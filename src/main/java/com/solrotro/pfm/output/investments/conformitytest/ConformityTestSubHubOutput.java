package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConformityTestSubHubOutput extends BaseGsonOutput {

	public String continuingText;

	public int continuingFlag;

	public int subHubType;

	public String conformityOutput;

	public String title;

	public String testResultText;

	public String warningText;

	public int pageTypeFlag;

	public String buttonList;

	public String resultList;

}

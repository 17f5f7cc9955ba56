package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class PreviousConformityTestDetailOutput extends BaseGsonOutput {

	public String title;

	public int subHubType;

	public String resultList;

	public String testResultText;

	public String warningText;

}

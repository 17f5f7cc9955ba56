package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PreviousConformityTestDetailOutput extends BaseGsonOutput {

	public String title;

	public int subHubType;

	public List<ConformityTestResultItemOutput> resultList;

	public String testResultText;

	public String warningText;

}

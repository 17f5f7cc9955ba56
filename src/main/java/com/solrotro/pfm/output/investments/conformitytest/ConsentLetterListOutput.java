package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConsentLetterListOutput extends BaseGsonOutput {

	public String outputList;

	public String consentLetterAggrementText;

	public boolean dontShowButton;

}

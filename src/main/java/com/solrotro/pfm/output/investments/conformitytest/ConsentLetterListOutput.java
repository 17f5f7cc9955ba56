package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ConsentLetterListOutput extends BaseGsonOutput {

	public List<ConsentLetterItemOutput> outputList;

	public String consentLetterAggrementText;

	public boolean dontShowButton;

}

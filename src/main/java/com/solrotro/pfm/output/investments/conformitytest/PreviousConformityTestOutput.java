package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class PreviousConformityTestOutput extends BaseGsonOutput {

	public String list;

	public String warningText;

	public String title;

}

package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConformityTestCancelConfirmOutput extends BaseGsonOutput {

	public String conformityTestInstance;

	public String continuingText;

	public int continuingFlag;

}

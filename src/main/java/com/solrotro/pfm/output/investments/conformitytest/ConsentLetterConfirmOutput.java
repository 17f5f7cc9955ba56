package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConsentLetterConfirmOutput extends BaseGsonOutput {

	public String continuingText;

	public int continuingFlag;

}

package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One button of the conformity test page: its type (0 to 3 pick the page's four buttons) and its
 * text.
 */
public class ConformityTestButtonOutput extends BaseGsonOutput {

	public int buttonType;

	public String buttonText;

}

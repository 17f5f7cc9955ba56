package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One product group's result in a conformity test: flag "Y" when the group suits the customer,
 * the group's code, the result text and the suitable products' text.
 */
public class ConformityTestResultItemOutput extends BaseGsonOutput {

	public String flag;

	public String resultCode;

	public String resultText;

	public String properProductText;

}

/*
 * A single search-type option made of a value, an explanation and a code, all strings.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashManagementAdvanceSearchTypeMobileOutput extends BaseGsonOutput{
	
	public String itemValue;
	public String explanation;
	public String code;
	
}

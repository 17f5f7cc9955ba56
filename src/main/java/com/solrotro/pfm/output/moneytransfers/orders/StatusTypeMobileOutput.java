/*
 * A single status-type entry with the same three string fields as OrderTypeMobileOutput.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class StatusTypeMobileOutput extends BaseGsonOutput {
	
	public String code;
	public String explanation;
	public String itemValue;

}

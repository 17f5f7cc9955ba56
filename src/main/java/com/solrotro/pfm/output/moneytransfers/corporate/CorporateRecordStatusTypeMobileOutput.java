/*
 * Describes one record status option: a code, its display text and an item value.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateRecordStatusTypeMobileOutput extends BaseGsonOutput {

	public String statusCode;
	
	public String statusText;
	
	public String itemValue;

}

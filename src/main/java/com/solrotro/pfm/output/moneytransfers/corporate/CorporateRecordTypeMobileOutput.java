/*
 * Describes one record type option: a code, its display text and an item value.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateRecordTypeMobileOutput extends BaseGsonOutput {

	public String recordTypeCode;
	
	public String recordTypeText;
	
	public String itemValue;

}

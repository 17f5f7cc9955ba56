/*
 * Describes one selectable period option: a code, its text, a begin and end date as strings, an
 * item value and a selected flag.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateRecordPeriodTypeMobileOutput extends BaseGsonOutput {

	public String periodTypeCode;
	
	public String periodTypeText;
	
	public String beginDate;
	
	public String endDate;
	
	public String itemValue;
	
	/**
	 * Unlike the transient selected flag in the transfer base class, this one is not transient and
	 * so stays part of the serialized data.
	 */
	public boolean selected;
	
}

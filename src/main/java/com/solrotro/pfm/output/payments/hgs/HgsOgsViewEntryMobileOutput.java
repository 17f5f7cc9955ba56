/*
 * Feeds a view screen with a transaction type list and date bounds. Dates are unparsed Strings,
 * and dateValidationYearRange is 0 when unset.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class HgsOgsViewEntryMobileOutput extends BaseGsonOutput {
	
	/**
	 * Hgs
	 */
	public List<ComboOutputData> transactionTypeList; 
	public String initialStartDate;	
	public String minDate;
	public int dateValidationYearRange;
	
}

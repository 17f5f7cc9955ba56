/*
 * Carries the mkd detail for a picked option: the options as combo items with the selected key,
 * flags that show or hide the commission and prepaid interest rows, and the amounts and rates as
 * display strings.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class StandbyCreditApplicationMkdDetailNwMobileOutput extends BaseGsonOutput {
	public List<ComboOutputData> mkdDetailList;
	public String selectedMkd;
	public boolean creditCommissionVisible;
	public boolean prepaidInterestAmountVisible;
	
	public String creditAssignmentAmount;
	public String monthlyRate;
	public String yearlyRate;
	public String contractualRate;
	public String totalReturnAmount;
	public String prepaidInterestAmount;
	public String creditCommission;

	public String creditPurpose;
	public boolean smeCustomer;
}

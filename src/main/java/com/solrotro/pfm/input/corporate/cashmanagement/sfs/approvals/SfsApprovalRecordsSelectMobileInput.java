/*
 * Carries selectedRecords as a single string rather than a list, together with a company value and
 * nykayitArama.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsApprovalRecordsSelectMobileInput extends BaseGsonInput {

	public String selectedRecords;

	public String companyItemValue;

	public String nykayitArama;
	
}

/*
 * Carries two strings, one naming the selected entry detail and one naming the selected company.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

public class DTSApprovalsRecordDetailMobileInput extends BaseGsonInput {

	public String selectedEntryDetail;
	public String selectedCompany;

}

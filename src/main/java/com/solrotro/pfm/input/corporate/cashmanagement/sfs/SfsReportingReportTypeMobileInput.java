/*
 * Carries a selected company and a report type, both as strings.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsReportingReportTypeMobileInput extends BaseGsonInput {

	public String selectedCompany;

	public String reportType;

}

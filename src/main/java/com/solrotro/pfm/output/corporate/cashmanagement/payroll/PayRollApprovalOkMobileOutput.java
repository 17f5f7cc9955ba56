/*
 * Holds one okMessage string on top of what BaseGsonOutput provides.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;

public class PayRollApprovalOkMobileOutput extends BaseGsonOutput {

	public String okMessage;
}

/*
 * Holds one message string for a dts approvals result.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;

public class DTSApprovalsOkMobileOutput extends BaseGsonOutput {

	public String message;
}

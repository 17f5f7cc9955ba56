/*
 * Holds one okMessage string on top of what BaseGsonOutput provides.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashManagementSwiftApprovalOkMobileOutput extends BaseGsonOutput {

	public String okMessage;
}

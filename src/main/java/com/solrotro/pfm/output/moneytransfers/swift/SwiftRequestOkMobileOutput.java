/*
 * Final outcome of a SWIFT request: a message, a reference id and a statement flag.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestOkMobileOutput extends BaseGsonOutput {

	public String message;
	public String referenceId;
	public boolean showStatement;
}

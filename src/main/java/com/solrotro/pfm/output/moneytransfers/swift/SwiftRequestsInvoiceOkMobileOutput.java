package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestsInvoiceOkMobileOutput extends BaseGsonOutput {

	public String message;

	public String getMessage() {
		return message;
	}

}

package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestEntryMobileInput extends BaseGsonInput {

	public String swiftOperationType;

	public String swiftCustomerType;

}

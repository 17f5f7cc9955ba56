package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestCheckSwiftCodeMobileInput extends BaseGsonInput {

	public String swiftSendType;

	public String swiftOperationType;

	public String receiverSwiftCode;

}

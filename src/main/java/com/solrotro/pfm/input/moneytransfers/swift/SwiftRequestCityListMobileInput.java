package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput;

public class SwiftRequestCityListMobileInput extends BaseGsonInput {

	public String swiftSendType;

	public String swiftOperationType;

	public SwiftCountryMobileOutput receiverCountryItem;

	public String receiverCountryItemValue;

}

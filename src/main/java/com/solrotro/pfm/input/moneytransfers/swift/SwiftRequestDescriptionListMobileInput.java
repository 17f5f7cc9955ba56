package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestDescriptionListMobileInput extends BaseGsonInput {

	public String senderAccountItemValue;

	public String amount;

}

package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestAmountControlMobileInput extends BaseGsonInput {

	public SwiftRequestSameDayValorMobileInput swiftRequestSameDayValorMobileInput;

	public SwiftRequestDescriptionListMobileInput swiftRequestDescriptionListMobileInput;

}

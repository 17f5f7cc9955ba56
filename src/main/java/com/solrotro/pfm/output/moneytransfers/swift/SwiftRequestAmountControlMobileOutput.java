/*
 * Pairs the two results an amount check returns for a SWIFT request; both stay null until
 * assigned.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestAmountControlMobileOutput extends BaseGsonOutput {

	public SwiftRequestSameDayValorMobileOutput swiftRequestSameDayValorMobileOutput ;
	public SwiftRequestDescriptionListMobileOutput swiftRequestDescriptionListMobileOutput ;
}

/*
 * Same-day availability result: a cutoff time as text and a flag that starts false.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestSameDayValorMobileOutput extends BaseGsonOutput {

	public String cutoffTime ;
	public boolean sameDayValorAvailable = false;
}

/*
 * Adds one content string for the fifth amount and credit step.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplyAmountAndCredit5NwMobileOutput extends BaseGsonOutput {
	public String content;
}

/*
 * Carries an NBSM inquiry reply: a status, its message and the endRetry flag.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplyNBSMInquiryNwMobileOutput extends BaseGsonOutput {

	public String status;
	public boolean endRetry;
	public String statusMessage;
}

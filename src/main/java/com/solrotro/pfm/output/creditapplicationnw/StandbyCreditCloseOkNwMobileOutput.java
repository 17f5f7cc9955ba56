/*
 * Final-step result of closing a standby credit. It holds a message, a document id, branch and
 * account numbers as BigDecimal, and a showStatement flag.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditCloseOkNwMobileOutput extends BaseGsonOutput {
	public String message;
	public String documentId;
	public BigDecimal branchNum;
	public BigDecimal accountNum;
	public boolean showStatement;

	public StandbyCreditCloseOkNwMobileOutput() {
		super();
	}

}

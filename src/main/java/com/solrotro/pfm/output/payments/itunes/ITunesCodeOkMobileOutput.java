/*
 * Completion result holding a message, branch and account numbers as BigDecimal, a document id and
 * a flag for showing a statement.
 */
package com.solrotro.pfm.output.payments.itunes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ITunesCodeOkMobileOutput extends BaseGsonOutput {
	public String message;
	public BigDecimal branchNum;
	public BigDecimal accountNum;
	public String documentId;
	public boolean showStatement;
}

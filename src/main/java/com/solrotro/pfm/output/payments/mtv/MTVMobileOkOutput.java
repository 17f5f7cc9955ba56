/*
 * Completion result: a message, branch and account numbers as BigDecimal, a document reference id
 * and whether to show a statement.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MTVMobileOkOutput extends BaseGsonOutput {
	public String message;
	public BigDecimal branchNum;
	public BigDecimal accountNum;
	public String documentReferenceId;
	public boolean showStatement;

}

/*
 * Same field set as MoneyRequestConfirmOperationOkMobileOutput: message, branch and account
 * numbers, reference id and a showStatement flag, with no logic.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferRecordTransferOkMobileOutput extends BaseGsonOutput {

	public String		message;
	public BigDecimal	branchNum;
	public BigDecimal	accountNum;
	public String		referenceId;
	public boolean		showStatement;

}

/*
 * Holds a result message, branch and account numbers, a reference id and a showStatement flag as
 * public fields with no logic.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyRequestConfirmOperationOkMobileOutput extends BaseGsonOutput {

	public String		message;
	public BigDecimal	branchNum;
	public BigDecimal	accountNum;
	public String		referenceId;
	public boolean		showStatement;

}

/*
 * Carries the result of a completed send-money step: a reference ID plus branch and account
 * numbers, all held as BigDecimal.
 */
package com.solrotro.pfm.output.moneytransfers.cepbank;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CepBankSendMoneyOkMobileOutput extends BaseGsonOutput{
	public BigDecimal referenceId;
	public BigDecimal branchNum;
	public BigDecimal accountNum;

}

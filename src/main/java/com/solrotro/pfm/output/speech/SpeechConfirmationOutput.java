/*
 * Carries account, branch, receiver and card strings plus commission and exchange amounts for a
 * confirmation, mostly as public fields. Two of the fields also have setters, which assign the
 * value directly with no checks; the rest are set only by field access.
 */
package com.solrotro.pfm.output.speech;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SpeechConfirmationOutput extends BaseGsonOutput {
	
	public String commissionAccountAccountNumStr;
	public String commissionAccountBranchName;
	public BigDecimal commissionAmount;
	public BigDecimal exchangeForeignCurrencyAmount;
	public String exchangeForeignCurrencyCode;
	public BigDecimal exchangeTLAmount;
	public String receiverNameSurname;
	public String toAccountAccountNumStr;
	public String toAccountBranchName;
	public String toCardCardNumStr;

	public void setCommissionAccountAccountNumStr(String value) {
		this.commissionAccountAccountNumStr = value;
	}

	public void setExchangeForeignCurrencyAmount(BigDecimal value) {
		this.exchangeForeignCurrencyAmount = value;
	}	
}

package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One tax of a customs declaration's installment: its name and its formatted amount.
 */
public class CustomsTaxItemOutput extends BaseGsonOutput {

	public String taxName;

	public String taxAmountFormatted;

	public String getTaxName() {
		return taxName;
	}

	public String getTaxAmountFormatted() {
		return taxAmountFormatted;
	}
}

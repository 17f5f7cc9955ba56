package com.solrotro.pfm.output.customtax;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomTaxInstallmentListItemOutput extends BaseGsonOutput {

	public String itemValue;

	public String declarationNum;

	public String installmentNumFormatted;

	public String dueDateFormatted;

	public String installmentAmountFormatted;

	public String installmentAmount;

}

package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomsTaxPaymentDetailOutput extends BaseGsonOutput {

	public String ettnId;

	public String taxList;

	public String installmentAmountFormatted;

	public String installmentNumFormatted;

	public String dueDateFormatted;

}

package com.solrotro.pfm.input.moneytransfers.salarypayment;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryPaymentConfirmInput extends BaseGsonInput {

	public String account;

	public String amount;

	public String processDate;

	public String recordedItemValue;

	public String description;

}

package com.solrotro.pfm.input.moneytransfers.salarypayment;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SalaryPaymentConfirmInput extends BaseGsonInput {

	public String account;

	public BigDecimal amount;

	public String processDate;

	public String recordedItemValue;

	public String description;

}

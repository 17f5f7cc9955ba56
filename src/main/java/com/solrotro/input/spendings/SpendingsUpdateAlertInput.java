package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SpendingsUpdateAlertInput extends BaseGsonInput {

	public String tagCode;

	public String tagName;

	public BigDecimal limitAmount;

}

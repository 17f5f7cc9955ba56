package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class POSSummaryInput extends BaseGsonInput {

	public String dateItemValue;

	public String currencyItemValue;

}

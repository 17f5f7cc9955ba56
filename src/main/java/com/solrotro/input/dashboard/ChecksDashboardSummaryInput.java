package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class ChecksDashboardSummaryInput extends BaseGsonInput {

	public String currencyItemValue;

	public String dateItemValue;

}

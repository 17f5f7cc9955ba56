package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingEarningStatusMobileInput extends BaseGsonInput {

	public String periodType;

	public String productItemValue;

	public String periodItemValue;

}

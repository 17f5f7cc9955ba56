package com.solrotro.pfm.input.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsAndEarningsMobileInput extends BaseGsonInput {

	public boolean filteringInput;

	public String productType;

	public String periodType;

	public boolean spendingsActive;

	public String tagId;

	public String prodType;

	public String channel;

	public String dataType;

	public String startDate;

	public String endDate;

}

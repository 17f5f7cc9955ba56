package com.solrotro.pfm.input.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsAndEarningsOvertimeMobileInput extends BaseGsonInput {

	public boolean filteringInput;

	public boolean spendingsActive;

	public String periodType;

	public String tagId0;

	public String tagId1;

	public String tagId2;

}

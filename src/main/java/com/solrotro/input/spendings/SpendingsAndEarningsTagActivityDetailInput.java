package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsAndEarningsTagActivityDetailInput extends BaseGsonInput {

	public String productValue;

	public String typeFlag;

	public String tagValue;

	public boolean firstCall;

}

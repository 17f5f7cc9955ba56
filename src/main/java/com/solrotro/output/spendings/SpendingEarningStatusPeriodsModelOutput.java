package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarningStatusPeriodsModelOutput extends BaseGsonOutput {

	public String periodTypes;

}

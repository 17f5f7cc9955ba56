package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarningPeriodsModelOutput extends BaseGsonOutput {

	public String periodTypes;

}

package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarnPeriodTypeMobileOutput extends BaseGsonOutput {

	public String periodName;

	public String itemValue;

	public String selected;

}

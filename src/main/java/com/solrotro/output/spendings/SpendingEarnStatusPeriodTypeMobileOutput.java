package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarnStatusPeriodTypeMobileOutput extends BaseGsonOutput {

	public String periodDisplayName;

	public String itemValue;

	public String selected;

}

package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhLimitIncreaseActionMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public boolean redirectFlag;

}

package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhLimitIncreaseEntryMobileInput extends BaseGsonInput {

	public String itemValue;

}

package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeUpdateOrderEntryMobileInput extends BaseGsonInput {

	public String itemValue;

}

package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeCancelOrderConfirmMobileInput extends BaseGsonInput {

	public String itemValue;

}

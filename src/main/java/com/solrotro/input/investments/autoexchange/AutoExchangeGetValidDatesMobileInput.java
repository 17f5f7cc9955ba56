package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeGetValidDatesMobileInput extends BaseGsonInput {

	public String startDate;

}

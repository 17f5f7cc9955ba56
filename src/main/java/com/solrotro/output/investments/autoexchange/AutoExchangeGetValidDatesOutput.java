package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeGetValidDatesOutput extends BaseGsonOutput {

	public String endMaxDate;

	public String endMinDate;

}

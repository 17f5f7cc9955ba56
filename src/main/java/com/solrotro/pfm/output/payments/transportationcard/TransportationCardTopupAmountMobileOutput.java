package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupAmountMobileOutput extends BaseGsonOutput {

	public String amount;

	public String displayValue;

	public String displayName;

}

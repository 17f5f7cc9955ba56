package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupPeriodMobileOutput extends BaseGsonOutput {

	public String displayName;

	public String periodType;

	public String displayValue;

}

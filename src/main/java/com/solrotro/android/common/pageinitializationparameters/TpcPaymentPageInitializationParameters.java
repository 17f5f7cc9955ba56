package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentQueryMobileEntryInput;

public class TpcPaymentPageInitializationParameters extends NavigationCommonBasePageOutput {

	public TrafficFinePaymentQueryMobileEntryInput plateInput;

	public String taxTypeName;

	public TpcPaymentPageInitializationParameters() {
	}

	public TpcPaymentPageInitializationParameters(TrafficFinePaymentQueryMobileEntryInput plateInput) {
		this.plateInput = plateInput;
	}
}

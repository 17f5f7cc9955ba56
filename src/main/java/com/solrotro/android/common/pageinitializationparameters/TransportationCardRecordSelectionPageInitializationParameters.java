package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordMobileOutput;

public class TransportationCardRecordSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String recordContainer;

	public TransportationCardRecordMobileOutput recordOutput;

}

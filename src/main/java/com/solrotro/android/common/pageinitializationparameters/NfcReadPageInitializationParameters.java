package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput;

public class NfcReadPageInitializationParameters extends NavigationCommonBasePageOutput {

	public NFCSessionMobileOutput output;

}

package com.solrotro.android.common.pageinitializationparameters.scan;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class ScanInformationPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String documentType;

	public int currentIndex;

	public String currentScanningType;

	public String getCurrentScanningType() {
		return currentScanningType;
	}

}

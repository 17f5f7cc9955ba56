package com.solrotro.android.common.pageinitializationparameters.scan;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightType;

public class ScanInformationPageInitializationParameters extends NavigationCommonBasePageOutput {

	public FinancialHealthInsightType documentType;

	public int currentIndex;

	public String currentScanningType;

	public String getCurrentScanningType() {
		return currentScanningType;
	}

}

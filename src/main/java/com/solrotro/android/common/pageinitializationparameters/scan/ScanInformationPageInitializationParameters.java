package com.solrotro.android.common.pageinitializationparameters.scan;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.enums.MBSDocumentType;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;

public class ScanInformationPageInitializationParameters extends NavigationCommonBasePageOutput {

	public MBSDocumentType documentType;

	public int currentIndex;

	public ScanDocumentTypeEnum scanningType;

	public ScanDocumentTypeEnum backScanningType;

	/**
	 * The side scanned now: the front type at step 0, the back type after it (a passport has no
	 * back type and keeps its one page).
	 */
	public ScanDocumentTypeEnum getCurrentScanningType() {
		if (currentIndex == 0 || backScanningType == null) {
			return scanningType;
		}
		return backScanningType;
	}

	public void setScanningType(ScanDocumentTypeEnum scanningType) {
		this.scanningType = scanningType;
	}

	public void setBackScanningType(ScanDocumentTypeEnum backScanningType) {
		this.backScanningType = backScanningType;
	}

}

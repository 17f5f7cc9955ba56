package com.solrotro.android.common.pageinitializationparameters.scan;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.output.scan.UploadDocumentMbsOutput;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;

public class ScanCompletePageInitializationParameters extends NavigationCommonBasePageOutput {

	public UploadDocumentMbsOutput completeOutput;

	public ScanDocumentTypeEnum scanningType;

}

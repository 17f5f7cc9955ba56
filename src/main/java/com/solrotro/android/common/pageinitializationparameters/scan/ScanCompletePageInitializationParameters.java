package com.solrotro.android.common.pageinitializationparameters.scan;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.output.scan.UploadDocumentMbsOutput;

public class ScanCompletePageInitializationParameters extends NavigationCommonBasePageOutput {

	public UploadDocumentMbsOutput completeOutput;

	public String scanningType;

}

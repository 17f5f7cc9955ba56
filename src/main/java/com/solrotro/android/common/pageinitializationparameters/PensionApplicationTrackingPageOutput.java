package com.solrotro.android.common.pageinitializationparameters;


public class PensionApplicationTrackingPageOutput extends NavigationCommonBasePageOutput {

	public boolean isFromOkPage;

}

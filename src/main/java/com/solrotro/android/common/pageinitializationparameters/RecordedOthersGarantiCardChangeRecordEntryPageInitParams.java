package com.solrotro.android.common.pageinitializationparameters;


public class RecordedOthersGarantiCardChangeRecordEntryPageInitParams extends NavigationCommonBasePageOutput {

	public String cardItemValue;

}

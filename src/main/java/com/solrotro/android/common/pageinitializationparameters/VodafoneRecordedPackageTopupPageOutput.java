package com.solrotro.android.common.pageinitializationparameters;


public class VodafoneRecordedPackageTopupPageOutput extends NavigationCommonBasePageOutput {

	public String phoneNumber;

	public String formattedPhoneNum;

	public String nickName;

	public String recordedTopUpItemValue;

}

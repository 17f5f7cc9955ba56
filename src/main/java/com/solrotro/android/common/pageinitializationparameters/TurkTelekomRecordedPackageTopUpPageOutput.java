package com.solrotro.android.common.pageinitializationparameters;


public class TurkTelekomRecordedPackageTopUpPageOutput extends NavigationCommonBasePageOutput {

	public String phoneNumber;

	public String formattedPhoneNum;

	public String nickName;

	public String recordedTopUpItemValue;

	public void setPhoneNumber(String p0) {
		this.phoneNumber = p0;
	}

	public void setFormattedPhoneNum(String p0) {
		this.formattedPhoneNum = p0;
	}

	public void setNickName(String p0) {
		this.nickName = p0;
	}

	public void setRecordedTopUpItemValue(String p0) {
		this.recordedTopUpItemValue = p0;
	}

}

package com.solrotro.android.common.pageinitializationparameters;


public class MoneyTransferToKolasEntryPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String transferType;

	public boolean openFromRecorded;

	public String recordedValue;

	public String desc;

	public String rentType;

	public void setTransferType(String p0) {
		this.transferType = p0;
	}

	public void setOpenFromRecorded(boolean p0) {
		this.openFromRecorded = p0;
	}

	public void setRecordedValue(String p0) {
		this.recordedValue = p0;
	}

	public void setDesc(String p0) {
		this.desc = p0;
	}

	public void setRentType(String p0) {
		this.rentType = p0;
	}

}

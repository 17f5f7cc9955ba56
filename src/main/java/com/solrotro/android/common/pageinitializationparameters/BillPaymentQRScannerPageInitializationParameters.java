package com.solrotro.android.common.pageinitializationparameters;


public class BillPaymentQRScannerPageInitializationParameters extends NavigationCommonBasePageOutput {

	public int operationType;

	public String howToType;

	public String qrRegex;

	public String sourceViewTag;

	public int qrTrimmedMinLength;

	public int qrTrimmedMaxLength;

}

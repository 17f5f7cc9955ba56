package com.solrotro.android.common.pageinitializationparameters;


public class BillPaymentQRScannerPageInitializationParameters extends NavigationCommonBasePageOutput {

	public int operationType;

	public app.core.IntValued howToType;

	public String qrRegex;

	public String sourceViewTag;

	public int qrTrimmedMinLength;

	public int qrTrimmedMaxLength;

}

package com.solrotro.android.common.pageinitializationparameters;


public class ParamatikWithdrawAndDepositInitParameters extends NavigationCommonBasePageOutput {

	public int operationType;

	public String trQrCodeActive;

	public String fromDeeplink;

}

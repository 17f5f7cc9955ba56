package com.solrotro.android.common.pageinitializationparameters;


public class ParamatikWithdrawAndDepositInitParameters extends NavigationCommonBasePageOutput {

	public String trQrCodeActive;

	public int operationType;

	public String fromDeeplink;

}

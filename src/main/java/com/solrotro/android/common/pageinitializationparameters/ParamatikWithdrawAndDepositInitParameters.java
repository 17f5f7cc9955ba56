package com.solrotro.android.common.pageinitializationparameters;


public class ParamatikWithdrawAndDepositInitParameters extends NavigationCommonBasePageOutput {

	public boolean trQrCodeActive;

	public int operationType;

	public boolean fromDeeplink;

}

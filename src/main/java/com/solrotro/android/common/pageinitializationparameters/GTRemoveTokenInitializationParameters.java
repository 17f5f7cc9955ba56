package com.solrotro.android.common.pageinitializationparameters;

public class GTRemoveTokenInitializationParameters extends NavigationCommonBasePageOutput {

	public String tokenType;

	public boolean ownDevice;

	public GTRemoveTokenInitializationParameters(String tokenType, boolean ownDevice) {
		this.tokenType = tokenType;
		this.ownDevice = ownDevice;
	}

}

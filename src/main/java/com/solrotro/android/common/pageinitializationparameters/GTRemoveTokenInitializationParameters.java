package com.solrotro.android.common.pageinitializationparameters;

public class GTRemoveTokenInitializationParameters extends NavigationCommonBasePageOutput {

	public String tokenType;

	public String ownDevice;

	public GTRemoveTokenInitializationParameters(String tokenType, String ownDevice) {
		this.tokenType = tokenType;
		this.ownDevice = ownDevice;
	}

}

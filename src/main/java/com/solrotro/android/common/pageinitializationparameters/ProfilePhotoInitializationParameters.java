package com.solrotro.android.common.pageinitializationparameters;


public class ProfilePhotoInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean fromPublic;

}

package com.solrotro.android.common.pageinitializationparameters;


public class VideoCallPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String videoCallComesFrom;

}

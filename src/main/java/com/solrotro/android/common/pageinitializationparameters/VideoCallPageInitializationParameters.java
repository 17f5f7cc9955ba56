package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.constants.VideoCallConstants;

public class VideoCallPageInitializationParameters extends NavigationCommonBasePageOutput {

	public VideoCallConstants.VideoCallStartLocation videoCallComesFrom;

}

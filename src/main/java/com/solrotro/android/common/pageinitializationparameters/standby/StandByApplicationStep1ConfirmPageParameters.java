package com.solrotro.android.common.pageinitializationparameters.standby;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class StandByApplicationStep1ConfirmPageParameters extends NavigationCommonBasePageOutput {

	public boolean hubviewFlow;

}

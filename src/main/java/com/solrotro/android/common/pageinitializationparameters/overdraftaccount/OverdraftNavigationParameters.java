package com.solrotro.android.common.pageinitializationparameters.overdraftaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class OverdraftNavigationParameters extends BaseGsonOutput {

	public boolean publicFlow;

	public boolean fromHubMenu;

	public boolean isPublicFlow() {
		return publicFlow;
	}

	public boolean isFromHubMenu() {
		return fromHubMenu;
	}

}

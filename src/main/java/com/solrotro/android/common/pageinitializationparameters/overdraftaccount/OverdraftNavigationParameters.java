package com.solrotro.android.common.pageinitializationparameters.overdraftaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class OverdraftNavigationParameters extends BaseGsonOutput {

	public boolean publicFlow;

	public boolean fromHubMenu;

	public OverdraftNavigationParameters() {
	}

	public OverdraftNavigationParameters(boolean publicFlow, boolean fromHubMenu) {
		this.publicFlow = publicFlow;
		this.fromHubMenu = fromHubMenu;
	}

	public boolean isPublicFlow() {
		return publicFlow;
	}

	public boolean isFromHubMenu() {
		return fromHubMenu;
	}

}

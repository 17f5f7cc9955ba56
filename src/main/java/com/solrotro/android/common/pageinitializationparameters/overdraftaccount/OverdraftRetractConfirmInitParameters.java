package com.solrotro.android.common.pageinitializationparameters.overdraftaccount;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class OverdraftRetractConfirmInitParameters extends NavigationCommonBasePageOutput {

	public String selectedAccount;

	public String getSelectedAccount() {
		return selectedAccount;
	}

}

package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrentAccountOpenEntryMobileBean extends BaseGsonOutput {
	public boolean backButtonReturnDiscoveryHub;

}

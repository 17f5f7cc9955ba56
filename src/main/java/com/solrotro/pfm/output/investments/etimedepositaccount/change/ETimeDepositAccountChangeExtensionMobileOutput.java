package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeExtensionMobileOutput extends BaseGsonOutput {

	public String identityHeaderCombo;

	public String accountName;

}

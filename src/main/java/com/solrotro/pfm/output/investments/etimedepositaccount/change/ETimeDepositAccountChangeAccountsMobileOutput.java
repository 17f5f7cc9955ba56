package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeAccountsMobileOutput extends BaseGsonOutput {

	public String identityHeaderCombo;

}

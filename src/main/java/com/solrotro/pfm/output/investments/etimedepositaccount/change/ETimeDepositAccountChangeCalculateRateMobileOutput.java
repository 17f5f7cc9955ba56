package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeCalculateRateMobileOutput extends BaseGsonOutput {

	public String rateDetail;

	public boolean accountSelectionRequired;

}

package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeCalculateRateMobileOutput extends BaseGsonOutput {

	public com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput rateDetail;

	public boolean accountSelectionRequired;

}

package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenNetBalanceMobileOutput extends BaseGsonOutput {

	public String netBalance;

}

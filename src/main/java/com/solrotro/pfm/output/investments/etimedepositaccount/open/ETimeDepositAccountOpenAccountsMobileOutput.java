package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenAccountsMobileOutput extends BaseGsonOutput {

	public boolean showGoldContract;

	public String goldContractInfo;

	public boolean hasNoAvailableAccount;

}

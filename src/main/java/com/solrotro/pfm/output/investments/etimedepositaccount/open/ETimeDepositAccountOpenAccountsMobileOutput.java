package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountAccountsMobileOutput;

public class ETimeDepositAccountOpenAccountsMobileOutput extends ETimeDepositAccountAccountsMobileOutput {

	public boolean showGoldContract;

	public String goldContractInfo;

	public boolean hasNoAvailableAccount;

}

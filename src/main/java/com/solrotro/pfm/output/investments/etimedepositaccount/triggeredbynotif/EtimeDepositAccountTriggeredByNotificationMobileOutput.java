package com.solrotro.pfm.output.investments.etimedepositaccount.triggeredbynotif;

import com.solrotro.android.bean.BaseGsonOutput;

public class EtimeDepositAccountTriggeredByNotificationMobileOutput extends BaseGsonOutput {

	public String accountNumber;

	public String branchNumber;

	public String labelListForCurrentAccount;

	public String labelListForOffer;

}

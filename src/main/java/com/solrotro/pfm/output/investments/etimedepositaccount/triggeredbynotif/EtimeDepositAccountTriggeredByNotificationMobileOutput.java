package com.solrotro.pfm.output.investments.etimedepositaccount.triggeredbynotif;

import java.util.List;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.bean.BaseGsonOutput;

public class EtimeDepositAccountTriggeredByNotificationMobileOutput extends BaseGsonOutput {

	public String accountNumber;

	public String branchNumber;

	public List<OutputMobileData> labelListForCurrentAccount;

	public List<OutputMobileData> labelListForOffer;

}

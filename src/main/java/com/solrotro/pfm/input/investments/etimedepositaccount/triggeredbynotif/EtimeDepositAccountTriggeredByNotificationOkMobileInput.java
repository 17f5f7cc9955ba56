package com.solrotro.pfm.input.investments.etimedepositaccount.triggeredbynotif;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositAccountTriggeredByNotificationOkMobileInput extends BaseGsonInput {

	public String answer;

}

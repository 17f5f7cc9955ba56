package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafonePackageTopUpEntryMobileOutput extends BaseGsonOutput {

	public String accountCardContainer;

	public String hasNoAvailablePaymentDevice;

}

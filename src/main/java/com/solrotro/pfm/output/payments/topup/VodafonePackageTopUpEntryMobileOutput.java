package com.solrotro.pfm.output.payments.topup;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class VodafonePackageTopUpEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean hasNoAvailablePaymentDevice;

}

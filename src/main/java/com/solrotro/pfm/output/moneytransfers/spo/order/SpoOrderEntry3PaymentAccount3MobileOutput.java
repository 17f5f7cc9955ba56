package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderEntry3PaymentAccount3MobileOutput extends BaseGsonOutput {

	public String accountCardContainer;

	public String moneyTransferCardSecurityMobileOutput;

}

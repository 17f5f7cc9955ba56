package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoChangeEntry3MobileOutput extends BaseGsonOutput {

	public String accountCardContainer1;

	public String moneyTransferCardSecurityMobileOutput;

	public String cardSecurityCreatingAccountSelectorIndex;

	public String accountCardContainer2;

	public String accountCardContainer3;

}

package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class SpoOrderEntry3MobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

}

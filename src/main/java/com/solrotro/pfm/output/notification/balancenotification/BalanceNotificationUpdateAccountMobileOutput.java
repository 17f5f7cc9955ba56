package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class BalanceNotificationUpdateAccountMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput container0;

	public AccountCardMobileContainerOutput container1;

	public AccountCardMobileContainerOutput container2;

	public int selectedAccountSize;

}

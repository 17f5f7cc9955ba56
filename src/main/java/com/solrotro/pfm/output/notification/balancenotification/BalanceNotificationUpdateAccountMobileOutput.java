package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;

public class BalanceNotificationUpdateAccountMobileOutput extends BaseGsonOutput {

	public String container0;

	public String container1;

	public String container2;

	public int selectedAccountSize;

}

package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;

public class BalanceNotificationCountMobileOutput extends BaseGsonOutput {

	public int selectedAccountCount;

}

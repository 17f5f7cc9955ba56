package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;

public class BalanceNotificationDeleteAccountMobileOutput extends BaseGsonOutput {

	public String container0;

	public String container1;

	public String container2;

	public String selectedAccountList;

	public String comboList0;

	public String comboList1;

	public String comboList2;

	public String minimumAmounts;

}

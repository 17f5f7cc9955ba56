package com.solrotro.pfm.output.notification.balancenotification;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class BalanceNotificationDeleteAccountMobileOutput extends BaseGsonOutput {

	public String container0;

	public String container1;

	public String container2;

	public List<String> selectedAccountList;

	public List<String> comboList0;

	public List<String> comboList1;

	public List<String> comboList2;

	public List<String> minimumAmounts;

}

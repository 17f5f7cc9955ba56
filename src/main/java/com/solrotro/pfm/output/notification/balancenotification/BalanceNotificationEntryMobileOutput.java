package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class BalanceNotificationEntryMobileOutput extends BaseGsonOutput {

	public String container0;

	public String container1;

	public String container2;

	public String comboList0;

	public String minimumAmounts;

	public String comboList1;

	public String comboList2;

	public List<String> selectedAccountList;

	public String accountCardMobileContainerOutput;

}

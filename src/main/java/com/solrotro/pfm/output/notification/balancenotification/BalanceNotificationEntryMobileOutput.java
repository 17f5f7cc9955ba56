package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import java.util.List;

public class BalanceNotificationEntryMobileOutput extends BaseGsonOutput {

	public String container0;

	public String container1;

	public String container2;

	public List<String> comboList0;

	public List<String> minimumAmounts;

	public List<String> comboList1;

	public List<String> comboList2;

	public List<String> selectedAccountList;

	public SgkPaymentToolMobileOutput accountCardMobileContainerOutput;

}

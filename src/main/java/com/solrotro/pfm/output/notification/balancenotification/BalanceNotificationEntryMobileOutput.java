package com.solrotro.pfm.output.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class BalanceNotificationEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput container0;

	public AccountCardMobileContainerOutput container1;

	public AccountCardMobileContainerOutput container2;

	public List<ComboOutputData> comboList0;

	public List<BigDecimal> minimumAmounts;

	public List<ComboOutputData> comboList1;

	public List<ComboOutputData> comboList2;

	public List<TransAccountMobileOutput> selectedAccountList;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

}

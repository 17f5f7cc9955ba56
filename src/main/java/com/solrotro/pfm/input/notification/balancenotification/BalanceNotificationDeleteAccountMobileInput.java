package com.solrotro.pfm.input.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class BalanceNotificationDeleteAccountMobileInput extends BaseGsonInput {

	public int deleteIndex;

	public List<String> selectedAccounts;

	public String selectionList;

	public List<String> minimumAmounts;

}

package com.solrotro.pfm.input.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class BalanceNotificationOkMobileInput extends BaseGsonInput {

	public String selectionList;

	public List<String> selectedAccounts;

	public List<String> minimumAmounts;

}

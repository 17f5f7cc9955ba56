package com.solrotro.pfm.input.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class BalanceNotificationUpdateAccountMobileInput extends BaseGsonInput {

	public List<String> selectedAccounts;

}

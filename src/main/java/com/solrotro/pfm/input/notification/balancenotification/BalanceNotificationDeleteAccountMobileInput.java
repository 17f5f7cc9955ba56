package com.solrotro.pfm.input.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;
import java.util.List;

public class BalanceNotificationDeleteAccountMobileInput extends BaseGsonInput {

	public int deleteIndex;

	public List<String> selectedAccounts;

	public List<Boolean> selectionList;

	public List<BigDecimal> minimumAmounts;

}

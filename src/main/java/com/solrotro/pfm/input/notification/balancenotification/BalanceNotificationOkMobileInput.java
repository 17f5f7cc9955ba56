package com.solrotro.pfm.input.notification.balancenotification;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;
import java.util.List;

public class BalanceNotificationOkMobileInput extends BaseGsonInput {

	public List<Boolean> selectionList;

	public List<String> selectedAccounts;

	public List<BigDecimal> minimumAmounts;

}

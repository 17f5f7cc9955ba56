package com.solrotro.pfm.input.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsNotificationSwitchMobileInput extends BaseGsonInput {

	public boolean notificationSwitchStatus;

}

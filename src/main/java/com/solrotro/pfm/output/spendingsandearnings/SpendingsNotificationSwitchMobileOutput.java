package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsNotificationSwitchMobileOutput extends BaseGsonOutput {

	public boolean notificationSwitchStatus;

}

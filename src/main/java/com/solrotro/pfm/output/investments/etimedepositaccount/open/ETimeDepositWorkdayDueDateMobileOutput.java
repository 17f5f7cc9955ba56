package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositWorkdayDueDateMobileOutput extends BaseGsonOutput {

	public String dueDateChanged;

	public String popupMessage;

	public String getDueDateChanged() {
		return dueDateChanged;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

}

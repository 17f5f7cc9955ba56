package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountChangeDueDateWorkdayMobileInput extends BaseGsonInput {

	public String dueDateWorkdayCheckboxSelected;

}

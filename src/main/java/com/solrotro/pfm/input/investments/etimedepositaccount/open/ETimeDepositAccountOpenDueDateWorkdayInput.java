package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountOpenDueDateWorkdayInput extends BaseGsonInput {

	public String dueDateWorkdayCheckboxSelected;

}

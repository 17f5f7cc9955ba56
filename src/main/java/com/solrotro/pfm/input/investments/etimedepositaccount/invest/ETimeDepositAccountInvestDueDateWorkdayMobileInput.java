package com.solrotro.pfm.input.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountInvestDueDateWorkdayMobileInput extends BaseGsonInput {

	public String dueDateWorkdayCheckboxSelected;

}

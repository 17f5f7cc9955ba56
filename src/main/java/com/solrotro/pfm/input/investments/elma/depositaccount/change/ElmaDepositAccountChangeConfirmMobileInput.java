package com.solrotro.pfm.input.investments.elma.depositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountChangeConfirmMobileInput extends BaseGsonInput {

	public String minBalanceAmount;

	public boolean sendStatement;

	public String email;

}

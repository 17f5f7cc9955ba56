package com.solrotro.pfm.input.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountOpenConfirmMobileInput extends BaseGsonInput {

	public String currentAccountItemValue;

	public String minBalanceAmount;

	public boolean sendStatement;

	public String email;

}

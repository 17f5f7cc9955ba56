package com.solrotro.pfm.input.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class ElmaDepositAccountOpenConfirmMobileInput extends BaseGsonInput {

	public String currentAccountItemValue;

	public BigDecimal minBalanceAmount;

	public boolean sendStatement;

	public String email;

}

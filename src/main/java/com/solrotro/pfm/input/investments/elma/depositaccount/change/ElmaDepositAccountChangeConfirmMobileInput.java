package com.solrotro.pfm.input.investments.elma.depositaccount.change;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountChangeConfirmMobileInput extends BaseGsonInput {

	public BigDecimal minBalanceAmount;

	public boolean sendStatement;

	public String email;

}

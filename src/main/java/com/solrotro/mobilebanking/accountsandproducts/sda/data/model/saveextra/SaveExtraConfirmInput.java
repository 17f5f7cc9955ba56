package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SaveExtraConfirmInput extends BaseGsonInput {

	/** The time deposit account the extra saving goes to, and the account it is drawn from. */
	public String eTimeDepositAccountNumber;
	public String accountNumber;

	/** A fixed amount, or the range the amount is taken from. */
	public BigDecimal amount;
	public BigDecimal intervalStartAmount;
	public BigDecimal intervalEndAmount;

}

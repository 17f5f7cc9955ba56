package com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class TransferBetweenMyAccountsConfirmMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public String debitAccount;

	public String debitPrepaidCard;

	public String creditAccount;

	public String creditPrepaidCard;

	public String explanation;

	public String processDate;

}

package com.solrotro.pfm.input.investments.elma.depositaccount.cancel;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountCancelConfirmMobileInput extends BaseGsonInput {

	public String accountNumber;

	public String emailAddress;

	public String unitNum;

	public String accountNum;

	public String relatedUnitNum;

	public String relatedAcctNum;

	public String depositAccountBalanceAmount;

	public String usage;

}

/*
 * Holds a predefined withdrawal amount together with the account and the card set for it. It
 * reuses the account and prepaid card transfer outputs.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

import java.math.BigDecimal;

public class ParamatikQuickMoneyWithdrawalMobileOutput extends BaseGsonOutput {

	public BigDecimal definedAmount;
	public TransAccountMobileOutput definedAccount;
	public TransPrepaidCardMobileOutput definedCard;
}

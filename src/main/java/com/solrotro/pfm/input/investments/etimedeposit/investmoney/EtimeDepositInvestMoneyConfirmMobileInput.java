package com.solrotro.pfm.input.investments.etimedeposit.investmoney;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositInvestMoneyConfirmMobileInput extends BaseGsonInput {

	public String debitAccount;

	public BigDecimal depositAmount;

	public boolean igarantiSavingAccount;

}

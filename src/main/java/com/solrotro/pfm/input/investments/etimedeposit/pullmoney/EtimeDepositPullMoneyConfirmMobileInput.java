package com.solrotro.pfm.input.investments.etimedeposit.pullmoney;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositPullMoneyConfirmMobileInput extends BaseGsonInput {

	public String creditAccount;

	public BigDecimal withdrawAmount;

	public boolean igarantiSavingAccount;

}

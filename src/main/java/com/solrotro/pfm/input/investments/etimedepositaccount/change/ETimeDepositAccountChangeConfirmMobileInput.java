package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class ETimeDepositAccountChangeConfirmMobileInput extends BaseGsonInput {

	public String extensionTag;

	public String mainAccountItemValue;

	public String secondaryAccountItemValue;

	public String frequencyItemValue;

	public BigDecimal amount;

	public String accountName;

}

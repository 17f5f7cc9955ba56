package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class ETimeDepositAccountOpenConfirmMobileInput extends BaseGsonInput {

	public String extensionTag;

	public String mainAccountItemValue;

	public String secondaryAccountItemValue;

	public String frequencyItemValue;

	public BigDecimal amount;

}

package com.solrotro.pfm.input.defaultaccount;

import com.solrotro.android.bean.BaseGsonInput;

public class DefaultAccountConfirmInput extends BaseGsonInput {

	public String accountTL;

	public String accountUSD;

	public String accountEUR;

	public String accountGBP;

	public String creditCard;

}

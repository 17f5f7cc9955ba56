package com.solrotro.pfm.input.investments.elma.depositaccount.cancel;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaFundAccountCancelConfirmMobileInput extends BaseGsonInput {

	public String accountNumber;

	public String fundType;

	public String fundAmount;

	public String elmaBakiye;

	public String hesap;

	public String sube;

	public String elmaType;

	public String usage;

}

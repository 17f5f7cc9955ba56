package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositOpenAccountMobileInput extends BaseGsonInput {

	public String account;

}

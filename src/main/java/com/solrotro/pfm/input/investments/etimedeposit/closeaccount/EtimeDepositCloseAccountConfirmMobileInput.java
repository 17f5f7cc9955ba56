package com.solrotro.pfm.input.investments.etimedeposit.closeaccount;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositCloseAccountConfirmMobileInput extends BaseGsonInput {

	public String transAccount;

	public String ibirikimFlag;

}

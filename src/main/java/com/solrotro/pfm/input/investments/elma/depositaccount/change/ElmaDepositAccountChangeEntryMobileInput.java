package com.solrotro.pfm.input.investments.elma.depositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountChangeEntryMobileInput extends BaseGsonInput {

	public String usage;

	public String instanceId;

}

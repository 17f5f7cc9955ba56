package com.solrotro.pfm.input.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

public class ElmaDepositAccountOpenEntryMobileInput extends BaseGsonInput {

	public boolean fromElmaFundCancel;

	public String selectedAccountNum;

	public String selectedAccountUnitNum;

	public String precheckDone;

}

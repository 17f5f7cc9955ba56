package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicParamatikWithdrawAndDepositMoneyEntryOutput extends BaseGsonOutput {

	public String operationType;

}

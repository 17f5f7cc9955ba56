package com.solrotro.pfm.output.redo;

import com.solrotro.android.bean.BaseGsonOutput;

public class RedoBaseMobileOutput extends BaseGsonOutput {

	public String transferBetweenMyAccountsEntryMobileOutput;

	public String moneyTransferToAccountEntryMobileOutput;

	public String eftToAccountEntryMobileOutput;

}

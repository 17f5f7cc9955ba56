package com.solrotro.pfm.output.redo;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsEntryMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class RedoBaseMobileOutput extends BaseGsonOutput {

	public TransferBetweenMyAccountsEntryMobileOutput transferBetweenMyAccountsEntryMobileOutput;

	public MoneyTransferToAccountEntryMobileOutput moneyTransferToAccountEntryMobileOutput;

	public EftToAccountEntryMobileOutput eftToAccountEntryMobileOutput;

}

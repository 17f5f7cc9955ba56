package com.solrotro.output.accountsandproducts.prepaidcardoutputs;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransferBetweenMyAccountsCustomArgsOutput extends BaseGsonOutput {

	public String senderSelectedItem;

}

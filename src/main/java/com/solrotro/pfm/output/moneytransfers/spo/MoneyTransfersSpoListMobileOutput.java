package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersSpoListMobileOutput extends BaseGsonOutput {

	public String sendingPaymentListMobileModel;

	public String periodType;

}

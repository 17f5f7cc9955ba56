package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersSpoDetailOrderMobileItem extends BaseGsonOutput {

	public String date;

	public String amount;

	public String commision;

}

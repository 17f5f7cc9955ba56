package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class SendingPaymentListMobileItem extends BaseGsonOutput {

	public String orderSeqNum;

	public String itemValue;

	public String activeInd;

	public String displayName;

	public String displayValue;

}

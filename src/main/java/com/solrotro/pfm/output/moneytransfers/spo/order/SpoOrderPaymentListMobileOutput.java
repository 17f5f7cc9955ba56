package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderPaymentListMobileOutput extends BaseGsonOutput {

	public String orderList;

	public String prefilleds;

}
